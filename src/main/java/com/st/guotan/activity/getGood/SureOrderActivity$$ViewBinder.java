/*
 * Binds the order-confirmation screen's views to SureOrderActivity fields and routes taps on the
 * pay button and the edit view to its onUClick handler. bind runs against the inflated layout and
 * fills every field before the activity reads them. unbind clears the fields again.
 */
package com.st.guotan.activity.getGood;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;
import com.st.guotan.view.MyListView;

public class SureOrderActivity$$ViewBinder<T extends SureOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup requires the id to exist in the inflated layout. The quoted description
        // names the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
        target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
        view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onUClick'");
        target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
        // ButterKnife's debouncing listener drops repeat taps that arrive within a short window,
        // so a quick double tap reaches onUClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
        // The edit view gets only a listener and no field, so the activity can tell it apart only
        // by its id inside onUClick.
        view = finder.findRequiredView(source, R.id.edit, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.name = null;
        target.phone = null;
        target.address = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.myListView = null;
    }
}
