/*
 * Binds the BottomMapUtil.ViewHolder fields to views found in the source and sends clicks on three
 * views to the holder's onUClick. Every lookup is required, so a layout lacking any of these ids
 * fails at bind time, and the quoted description appears in the error. unbind clears only the
 * fields; the click listeners stay attached to the views.
 */
package com.st.guotan.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class BottomMapUtil$ViewHolder$$ViewBinder<T extends BottomMapUtil.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.bottomMapLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomMapLinear, "field 'bottomMapLinear'"), R.id.bottomMapLinear, "field 'bottomMapLinear'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.baiDuMap, "field 'baiDuMap' and method 'onUClick'");
        target.baiDuMap = (TextView) finder.castView(view, R.id.baiDuMap, "field 'baiDuMap'");
        // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it,
        // so a quick double tap reaches onUClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gaoDeMap, "field 'gaoDeMap' and method 'onUClick'");
        target.gaoDeMap = (TextView) finder.castView(view, R.id.gaoDeMap, "field 'gaoDeMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // The cancel view only gets a click listener; the holder has no field for it.
        view = (View) finder.findRequiredView(source, R.id.frameCancel, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are nulled; the listeners set in bind still refer to the target.
        target.bottomMapLinear = null;
        target.baiDuMap = null;
        target.gaoDeMap = null;
    }
}
