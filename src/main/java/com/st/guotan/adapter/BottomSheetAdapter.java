/*
 * Lists the selected products in a bottom sheet, each row with a quantity stepper. A quantity
 * change writes the new amount back to the product and removes the product once it reaches zero.
 * It then recomputes the item count and the total price over the whole selection. The total goes
 * to the view passed to totalPriceView, the count to the badge passed to setCarBadge, and both,
 * with the list, to the optional goodsChangeListener. Both views must be set before any quantity
 * changes, because the change handler uses them directly.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.util.BigDecimalUtil;
import com.st.guotan.view.AmountView;
import com.tb.framelibrary.util.SpannableStringUtils;

import java.util.List;

public class BottomSheetAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Held as passed in, not copied, so products removed here also disappear from the caller's
     * list.
     */
    private List<ParentInfo.CatalogsBean.ProductsBean> selectList;
    private TextView totalPriceView;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Recomputed from scratch on every quantity change, so a value given to setTotalPrice lasts
     * only until the next change.
     */
    private double totalPrice;

    /**
     * Sum of buyNum over the selection, which counts items rather than distinct products.
     */
    private int goodTotalNum = 0;

    public int getGoodTotalNum() {
        return goodTotalNum;
    }

    public void setGoodTotalNum(int goodTotalNum) {
        this.goodTotalNum = goodTotalNum;
    }

    public List<ParentInfo.CatalogsBean.ProductsBean> getSelectList() {
        return selectList;
    }

    private TextView carBadge;


    /**
     * Stores the view that shows the formatted total; the method name lacks the usual "set"
     * prefix.
     */
    public void totalPriceView(TextView totalPriceView) {
        this.totalPriceView = totalPriceView;
    }

    public void setCarBadge(TextView carBadge) {
        this.carBadge = carBadge;
    }

    public BottomSheetAdapter(List<ParentInfo.CatalogsBean.ProductsBean> selectList, Context context) {
        this.selectList = selectList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return selectList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all getView calls and reassigned on each, so it only refers to the row being bound
     * at that moment.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder for a new row; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dialog_bottom_sheet, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ParentInfo.CatalogsBean.ProductsBean data = selectList.get(position);
        viewHolder.name.setText(data.getName());
        viewHolder.price.setText("￥" + String.format("%.2f", data.getPrice()));
        viewHolder.amountView.setAddCar(false);
        viewHolder.amountView.setAddImg(R.drawable.icon_add);
        viewHolder.amountView.setReduceImg(R.drawable.icon_reduce);
        // The stepper is given 99 as its storage value and starts from the product's current
        // buyNum.
        viewHolder.amountView.setGoods_storage(99);
        viewHolder.amountView.setCenterText(data.getBuyNum() + "");
        // A new listener is attached on every bind so it captures this row's product through the
        // final data variable.
        viewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

            @Override
            public void onAmountChange(View view1, View view2, int amount) {
                data.setBuyNum(amount);
                // Removing a product at zero and notifying the list makes its row disappear; the
                // loop below then runs over the shortened list.
                if (amount == 0) {
                    selectList.remove(data);
                    notifyDataSetChanged();
                }
                // Both totals are reset and rebuilt from every product. For example, two items at
                // 3.50 and one at 1.00 give a count of 3 and a total of 8.00.
                goodTotalNum = 0;
                totalPrice = 0;
                for (int i = 0; i < selectList.size(); i++) {
                    goodTotalNum += selectList.get(i).getBuyNum();
                    totalPrice = BigDecimalUtil.add(totalPrice, BigDecimalUtil.mul(selectList.get(i).getPrice(), selectList.get(i).getBuyNum()));//总价格
                }
                // Builds "¥ 8.00"-style text, with the currency sign and the amount each scaled by
                // 1.2.
                Spannable spannable = SpannableStringUtils.getBuilder("")
                        .append("¥")
                        .setProportion(1.2f)
                        .append(" ")
                        .append(String.format("%.2f", totalPrice))
                        .setProportion(1.2f)
                        .create();
                totalPriceView.setText(spannable);
                if (goodsChangeListener != null)
                    goodsChangeListener.goodsChange(totalPrice, goodTotalNum, selectList);
                // The badge shows the item count, not the number of distinct products.
                carBadge.setText(String.valueOf(goodTotalNum));
            }
        });
        return convertView;
    }

    class ViewHolder {
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.amountView)
        AmountView amountView;
    }

    /**
     * Optional; when null, quantity changes still update the total view and the badge.
     */
    public BottomGoodsChangeListener goodsChangeListener;

    public void setGoodsChangeListener(BottomGoodsChangeListener goodsChangeListener) {
        this.goodsChangeListener = goodsChangeListener;
    }

    /**
     * Receives the recomputed total, item count and current selection after every quantity change.
     */
    public interface BottomGoodsChangeListener {
        void goodsChange(double totalPrice, int totalNum, List<ParentInfo.CatalogsBean.ProductsBean> selectList);
    }


}
