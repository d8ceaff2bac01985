/*
 * Keeps the cart's running item count and total price together with references to the widgets that
 * display them, so code holding one CarInfo can both update the totals and reach the views. Every
 * setter stores its argument as given, with no checks or recalculation, and every getter returns
 * what was last set. The totals start at zero, and any widget or container that was never set
 * comes back as null.
 */
package com.st.guotan.bean;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

public class CarInfo implements Serializable {
    //购物车的总goodsNum
    private int goodTotalNum = 0;
    //购物车的总price
    private double totalPrice = 0;

    /**
     * These widget references are only held here; nothing in this class creates, shows or
     * refreshes them, so whoever sets them stays responsible for their state.
     */
    private TextView car_badge;
    private ImageView iv_shop_car;
    private TextView car_limit;
    private TextView car_nonselect;
    private LinearLayout amount_container;
    private TextView tv_amount;
    private ViewGroup rootContainer;

    public ViewGroup getRootContainer() {
        return rootContainer;
    }


    public void setRootContainer(ViewGroup rootContainer) {
        this.rootContainer = rootContainer;
    }

    /**
     * The count and price are not linked: setting one never changes the other, so callers must
     * keep both in step themselves.
     */
    public int getGoodTotalNum() {
        return goodTotalNum;
    }

    public void setGoodTotalNum(int goodTotalNum) {
        this.goodTotalNum = goodTotalNum;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public TextView getCar_badge() {
        return car_badge;
    }

    public void setCar_badge(TextView car_badge) {
        this.car_badge = car_badge;
    }

    public ImageView getIv_shop_car() {
        return iv_shop_car;
    }

    public void setIv_shop_car(ImageView iv_shop_car) {
        this.iv_shop_car = iv_shop_car;
    }

    public TextView getCar_limit() {
        return car_limit;
    }

    public void setCar_limit(TextView car_limit) {
        this.car_limit = car_limit;
    }

    public TextView getCar_nonselect() {
        return car_nonselect;
    }

    public void setCar_nonselect(TextView car_nonselect) {
        this.car_nonselect = car_nonselect;
    }

    public LinearLayout getAmount_container() {
        return amount_container;
    }

    public void setAmount_container(LinearLayout amount_container) {
        this.amount_container = amount_container;
    }

    public TextView getTv_amount() {
        return tv_amount;
    }

    public void setTv_amount(TextView tv_amount) {
        this.tv_amount = tv_amount;
    }
}
