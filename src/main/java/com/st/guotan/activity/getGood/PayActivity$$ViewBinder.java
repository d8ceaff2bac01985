/*
 * Binds the payment screen's views into a PayActivity instance. bind looks up each required view
 * by id in source, casts it into the matching field, and attaches click listeners to the three
 * payment-type rows and the pay button; all four forward to onUClick, which tells them apart by
 * view id. unbind clears only the view fields, so bind must run before the activity reads them,
 * and they are unusable after unbind.
 */
package com.st.guotan.activity.getGood;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;
import com.st.guotan.view.MyListView;

public class PayActivity$$ViewBinder<T extends com.st.guotan.activity.getGood.PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.payRoot, "field 'payRoot'");
        target.payRoot = finder.castView(view, R.id.payRoot, "field 'payRoot'");
        view = finder.findRequiredView(source, R.id.orderNo, "field 'orderNo'");
        target.orderNo = finder.castView(view, R.id.orderNo, "field 'orderNo'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
        view = finder.findRequiredView(source, R.id.payType01, "field 'payType01'");
        target.payType01 = finder.castView(view, R.id.payType01, "field 'payType01'");
        view = finder.findRequiredView(source, R.id.payType02, "field 'payType02'");
        target.payType02 = finder.castView(view, R.id.payType02, "field 'payType02'");
        view = finder.findRequiredView(source, R.id.payType03, "field 'payType03'");
        target.payType03 = finder.castView(view, R.id.payType03, "field 'payType03'");
        // The click goes to the row container (payType01L), not to the CheckBox field bound above;
        // no field keeps this view, so only its listener holds it.
        view = finder.findRequiredView(source, R.id.payType01L, "method 'onUClick'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick, so onUClick sees one click per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.payType02L, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.payType03L, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // The pay button shares the same handler as the three rows; onUClick's switch on the view
        // id decides what happens.
        view = finder.findRequiredView(source, R.id.pay, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners set in bind stay attached to their
        // views.
        target.payRoot = null;
        target.orderNo = null;
        target.time = null;
        target.myListView = null;
        target.payType01 = null;
        target.payType02 = null;
        target.payType03 = null;
    }
}
