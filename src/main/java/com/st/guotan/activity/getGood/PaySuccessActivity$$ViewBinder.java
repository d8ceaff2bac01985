/*
 * Binds the success screen's three text fields into a PaySuccessActivity and sets click listeners
 * on the "look order" and "get again" views, both forwarding to onUClick, which branches on the
 * view id. unbind nulls the three text fields and leaves the listeners on their views. bind must
 * run before initData writes to the fields.
 */
package com.st.guotan.activity.getGood;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class PaySuccessActivity$$ViewBinder<T extends com.st.guotan.activity.getGood.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
        target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
        view = finder.findRequiredView(source, R.id.orderMoney, "field 'orderMoney'");
        target.orderMoney = finder.castView(view, R.id.orderMoney, "field 'orderMoney'");
        view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
        target.orderTime = finder.castView(view, R.id.orderTime, "field 'orderTime'");
        // The lookOrder and getGoodAgain views get no field here; they exist only as click
        // targets.
        view = finder.findRequiredView(source, R.id.lookOrder, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.getGoodAgain, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.orderId = null;
        target.orderMoney = null;
        target.orderTime = null;
    }
}
