/*
 * Lists the products of one order as rows built on MyBaseAdapter, using its dataList, context and
 * inflater. Each row shows the image, name, specification, two-decimal price and quantity. Only
 * the last row also shows the order total, which comes from the string passed to setSurePrice
 * rather than from the rows. Rows are recycled through the ViewHolder kept in each view's tag.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.GoodGlideUtil;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;

import java.util.List;

public class MainDetailAdapter extends MyBaseAdapter<MainInfo.OrdersBean.ProductsBean> {
    private ViewHolder viewHolder;
    private String headUrl;
    /**
     * Total shown on the last row. It must hold numeric text before that row is drawn, because
     * Double.valueOf fails on null or non-numeric input.
     */
    private String surePrice;

    public void setSurePrice(String surePrice) {
        this.surePrice = surePrice;
    }

    /**
     * dataList arrives as a raw List, and getView reads its elements as ProductsBean.
     */
    public MainDetailAdapter(List dataList, Context contex) {
        super(dataList, contex);
        headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_main_detail_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MainInfo.OrdersBean.ProductsBean bean = dataList.get(i);
        // Unlike MainAdapter, there is no empty-path check. headUrl is always prefixed, and
        // GoodGlideUtil gets default_img and error as fallbacks.
        GoodGlideUtil.LoadImage(context, headUrl + bean.getImage(), viewHolder.goodPicture, ImageView.ScaleType.CENTER_CROP, R.mipmap.default_img, R.mipmap.error);

        // With four products, only row 3 shows the total. The other branch hides it again on
        // recycled rows.
        if (i == (dataList.size() - 1)) {
            viewHolder.goodTotalPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodTotalPrice.setVisibility(View.GONE);
        }
        viewHolder.goodName.setText(bean.getName());
        viewHolder.goodDetail.setText(bean.getSpecification());
        viewHolder.goodPrice.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .append(String.format("%.2f", Double.valueOf(bean.getPrice())))
                .create());
        viewHolder.goodNum.setText(SpannableStringUtils.getBuilder("")
                .append(context.getResources().getString(R.string.x))
                .setProportion(0.8f)
                .append("" + bean.getQuantity())
                .create());
        // For a surePrice of "8", the line shows the label, the currency symbol at proportion 0.8,
        // then 8.00 at 1.2, both in the mainTypeLine color.
        viewHolder.goodTotalPrice.setText(SpannableStringUtils.getBuilder("")
                .append("合计：")
                .append("")
                .append(context.getResources().getString(R.string.money))
                .setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .append(String.format("%.2f", Double.valueOf(surePrice)))
                .setProportion(1.2f)
                .setForegroundColor(ContextCompat.getColor(context, R.color.mainTypeLine))
                .create());
        return view;
    }

    class ViewHolder {
        @Bind(R.id.goodPicture)
        ImageView goodPicture;
        @Bind(R.id.goodName)
        TextView goodName;
        @Bind(R.id.goodDetail)
        TextView goodDetail;
        @Bind(R.id.goodPrice)
        TextView goodPrice;
        @Bind(R.id.goodNum)
        TextView goodNum;
        @Bind(R.id.goodTotalPrice)
        TextView goodTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
