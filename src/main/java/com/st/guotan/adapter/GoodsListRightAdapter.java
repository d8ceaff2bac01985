/*
 * Feeds a sticky-header product list: each row shows a product's image, name, sales, price, labels
 * and a quantity stepper, and each header shows a category name. A quantity change writes into the
 * product and updates selectList. It then rebuilds the cart count and total held in carInfo and
 * redraws the cart bar through updateAmount. The cart views are read from carInfo, so the caller
 * fills them in through getCarInfo before rows are bound. When a stepper's cart animation ends,
 * animationEnd pulses the cart icon and redraws the bar again.
 */
package com.st.guotan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.bean.CarInfo;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.util.BigDecimalUtil;
import com.st.guotan.util.CarAnimation;
import com.st.guotan.util.GoodGlideUtil;
import com.st.guotan.view.AmountView;
import com.st.guotan.view.SearchFlowLayout;
import com.st.guotan.view.UnderlineTextView;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GoodsListRightAdapter extends BaseAdapter implements StickyListHeadersAdapter, CarAnimation.CarAnimatorEndListener {
    /**
     * Read only by getHeaderId, at the same positions as dataList; it is set through setTotalList.
     */
    private List<ParentInfo.CatalogsBean.ProductsBean> data;
    /**
     * Rows shown by the list; the count, the row content and the header text all come from it by
     * position.
     */
    private List<ParentInfo.CatalogsBean.ProductsBean> dataList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Holder of the row getView is binding right now; getLabelInfo reads it, so labels land in
     * that row.
     */
    private ViewHolderT viewHolderT;
    private ViewHolderB viewHolderB;
    //选中的商品数据集合
    private List<ParentInfo.CatalogsBean.ProductsBean> selectList;
    //购物车的信息
    private final CarInfo carInfo;

    /**
     * One shared margin object, passed with every label TextView that getLabelInfo adds.
     */
    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Read once from saved user info at construction and put in front of each product's image
     * path.
     */
    private String headUrl;
    /**
     * Cart icon that animationEnd pulses; it must be set through setIv_shop_car before any
     * animation ends.
     */
    private ImageView iv_shop_car;

    public void setIv_shop_car(ImageView iv_shop_car) {
        this.iv_shop_car = iv_shop_car;
    }

    public GoodsListRightAdapter(Context context, List<ParentInfo.CatalogsBean.ProductsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        carInfo = new CarInfo();
        selectList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl");

    }

    /**
     * Callers fill in this CarInfo's views (badge, checkout button, totals, cart icon), because
     * getView, updateAmount and animationEnd read them from here.
     */
    public CarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * 搜索使用，赋值使用
     */
    public void setSearchSelectList() {

        // Adds every product with a positive quantity to selectList and adds it onto carInfo's
        // existing totals without resetting them; a product with buyNum 2 and price 3.5 adds 2 to
        // the count and 7.0 to the total.
        for (int i = 0; i < dataList.size(); i++) {
            ParentInfo.CatalogsBean.ProductsBean productsBean = dataList.get(i);
            if (productsBean.getBuyNum() > 0) {
                selectList.add(productsBean);
                carInfo.setGoodTotalNum(carInfo.getGoodTotalNum() + productsBean.getBuyNum());
                double good_price = productsBean.getBuyNum() * productsBean.getPrice();
                carInfo.setTotalPrice(carInfo.getTotalPrice() + good_price);
            }
        }
    }

    /**
     * Supplies the list getHeaderId reads, so it has to be set before any header is requested.
     */
    public void setTotalList(List<ParentInfo.CatalogsBean.ProductsBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the tag; only a new row is inflated and bound.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_good_list_right, null);
            viewHolderT = new ViewHolderT(convertView);
            convertView.setTag(viewHolderT);
        } else {
            viewHolderT = (ViewHolderT) convertView.getTag();
        }

        final ParentInfo.CatalogsBean.ProductsBean son_info = dataList.get(position);

        GoodGlideUtil.LoadImage(context, headUrl + son_info.getImage(), viewHolderT.picture, ImageView.ScaleType.CENTER_CROP, R.mipmap.default_img, R.mipmap.error);
        viewHolderT.content.setText(son_info.getName());

        viewHolderT.sale.setText(context.getResources().getString(R.string.getGood02) + son_info.getSale());

        // Price is the currency string at 0.8 size followed by the price to two decimals at 1.3
        // size, so 12.5 shows as 12.50.
        viewHolderT.price.setText(SpannableStringUtils.getBuilder("").append(context.getResources().getString(R.string.money))
                .setProportion(0.8f).setForegroundColor(context.getResources().getColor(R.color.mainTypeLine))
                .append(String.format("%.2f", son_info.getPrice())).setProportion(1.3f).setForegroundColor(context.getResources().getColor(R.color.mainTypeLine))
                .create());
        // Clears labels left over from a recycled row before getLabelInfo adds this product's
        // labels.
        viewHolderT.quality.removeAllViews();
        getLabelInfo(son_info.getLabel());

        // The stepper takes the cart icon and root container from carInfo; the container must be a
        // RelativeLayout or the cast fails.
        viewHolderT.amountView.setIv_shop_car(carInfo.getIv_shop_car());
        viewHolderT.amountView.setRootContainer((RelativeLayout) carInfo.getRootContainer());
        viewHolderT.amountView.setAddImg(R.drawable.icon_add);
        viewHolderT.amountView.setReduceImg(R.drawable.icon_reduce);
        viewHolderT.amountView.setGoods_storage(99);//商品总库存

        // Sets the stepper to this product's quantity, so a reused row doesn't keep the previous
        // product's value.
        viewHolderT.amountView.setCenterText(son_info.getBuyNum() + "");
        //注册动画监听
        viewHolderT.amountView.getCarAnimation().setEndListener(this);
        // A new listener is set on each bind and captures this position's product, so a change
        // always goes to the product now shown, even in a reused row.
        viewHolderT.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, View view1, int buyNum) {

                son_info.setBuyNum(buyNum);

                // Zero removes the product from selectList; otherwise it is added if absent, or
                // every equal entry gets the new quantity.
                if (buyNum == 0) {
                    if (selectList.contains(son_info)) {
                        selectList.remove(son_info);
                    }
                } else {
                    //集合中没有购买的信息时
                    if (!selectList.contains(son_info)) {
                        selectList.add(son_info);
                    } else {//集合中已经有购买信息，取出更新数量
                        for (ParentInfo.CatalogsBean.ProductsBean productsBean : selectList) {
                            if (productsBean.equals(son_info)) {
                                productsBean.setBuyNum(buyNum);
                            }
                        }
                    }
                }
                Log.d("selectList-->", new Gson().toJson(selectList));

                // Totals are rebuilt from selectList every time rather than adjusted, with
                // BigDecimalUtil for the products and sums; quantities 2 at 3.5 and 1 at 1.2 give
                // count 3 and total 8.2.
                carInfo.setTotalPrice(0.0);
                carInfo.setGoodTotalNum(0);

                for (int i = 0; i < selectList.size(); i++) {
                    carInfo.setGoodTotalNum(carInfo.getGoodTotalNum() + selectList.get(i).getBuyNum());
                    double good_price = BigDecimalUtil.mul(selectList.get(i).getBuyNum(), selectList.get(i).getPrice());
                    carInfo.setTotalPrice(BigDecimalUtil.add(carInfo.getTotalPrice(), good_price));
                }

                // An empty cart hides the badge here; animationEnd makes it visible again.
                if (carInfo.getTotalPrice() == 0) {
                    carInfo.getCar_badge().setVisibility(View.INVISIBLE);
                }

                updateAmount(carInfo.getTotalPrice());
            }
        });

        return convertView;
    }


    /**
     * The badge gets the current count. A zero total greys the checkout button and cart icon,
     * shows the empty-cart view and hides the amount; any other total does the reverse, with a red
     * button.
     */
    public void updateAmount(double totalPrice) {
        carInfo.getCar_badge().setText(carInfo.getGoodTotalNum() + "");

        if (totalPrice == 0) {
            carInfo.getCar_limit().setText("     去结算     ");
            carInfo.getCar_limit().setTextColor(Color.parseColor("#a8a8a8"));
            carInfo.getCar_limit().setBackgroundColor(Color.parseColor("#535353"));

            carInfo.getCar_nonselect().setVisibility(View.VISIBLE);
            carInfo.getAmount_container().setVisibility(View.GONE);
            carInfo.getIv_shop_car().setImageResource(R.mipmap.gouwu_gray);

        } else {
            carInfo.getCar_limit().setText("     去结算     ");
            carInfo.getCar_limit().setTextColor(Color.WHITE);
            carInfo.getCar_limit().setBackgroundColor(Color.parseColor("#d0312e"));

            carInfo.getCar_nonselect().setVisibility(View.GONE);
            carInfo.getAmount_container().setVisibility(View.VISIBLE);
            carInfo.getIv_shop_car().setImageResource(R.mipmap.gouwu);
        }
        // Shows the currency sign at 0.8 size and the total to two decimals at 1.2 size, so 8.2
        // shows as 8.20.
        carInfo.getTv_amount().setText(SpannableStringUtils.getBuilder("").append("\u00a5").setProportion(0.8f).append(String.format("%.2f", totalPrice)).setProportion(1.2f).create());
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers reuse their holder through the tag in the same way as rows, and show the
        // category name from dataList at this position.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_header, parent, false);
            viewHolderB = new ViewHolderB(convertView);
            convertView.setTag(viewHolderB);
        } else {
            viewHolderB = (ViewHolderB) convertView.getTag();
        }

        ParentInfo.CatalogsBean.ProductsBean productsBean = dataList.get(position);
        viewHolderB.text1.setText(productsBean.getCategoryName());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one header; the category id taken from data must parse as a
        // long, or parseLong throws NumberFormatException.
        return Long.parseLong(data.get(position).getCategoryId());
    }

    //拿到标签
    private void getLabelInfo(List<String> labelInfo) {

        // Adds one styled TextView per label to the flow layout of the row in viewHolderT; an
        // empty list adds nothing. Text size is 24 raw pixels and the padding is also in pixels.
        for (int i = 0; i < labelInfo.size(); i++) {
            if (i == 0) {
                layoutParams.setMargins(0, 0, 5, 10);

            } else {
                layoutParams.setMargins(0, 0, 5, 10);
            }

            TextView textView = new TextView(context);
            textView.setText(labelInfo.get(i));

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
            textView.setPadding(10, 4, 10, 4);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_collection_yellow));
            textView.setTextColor(ContextCompat.getColor(context, R.color.collectionYellow01));
            viewHolderT.quality.addView(textView, layoutParams);
        }
    }

    /**
     * Row holder whose fields ButterKnife.bind fills from the inflated row view.
     */
    class ViewHolderT {
        @Bind(R.id.picture)
        ImageView picture;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.view)
        View view;
        @Bind(R.id.quality)
        SearchFlowLayout quality;
        @Bind(R.id.sale)
        TextView sale;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.amountView)
        AmountView amountView;

        ViewHolderT(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Header holder with the single category title view.
     */
    class ViewHolderB {
        @Bind(R.id.text1)
        UnderlineTextView text1;

        ViewHolderB(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Returns the live list, so callers see later changes made by the stepper listener.
     */
    public List<ParentInfo.CatalogsBean.ProductsBean> getSelectList() {
        return selectList;
    }

    /**
     * Copies into the existing list instead of replacing it, so lists obtained from getSelectList
     * keep pointing at the one the adapter updates.
     */
    public void setSelectList(List<ParentInfo.CatalogsBean.ProductsBean> selectList) {
        this.selectList.clear();
        this.selectList.addAll(selectList);
    }


    /**
     * Scales the cart icon to 1.2 times about its centre over 500 ms, then back once through
     * REVERSE, about one second in all. It then shows the badge and redraws the bar with the
     * current total.
     */
    @Override
    public void animationEnd() {
        //执行购物车收缩效果
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        iv_shop_car.startAnimation(scaleAnimation);
        carInfo.getCar_badge().setVisibility(View.VISIBLE);
        updateAmount(carInfo.getTotalPrice());
        Log.i("fly----------->", "----animationEnd------>" + carInfo.getTotalPrice());
    }
}
