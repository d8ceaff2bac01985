/*
 * Connects a Main2Activity to the views of its inflated layout: bind looks up the pager and the
 * four radio buttons through the finder, stores them in the activity's fields, and routes each
 * button's clicks to the activity's onUClick, while unbind later clears those fields. bind has to
 * run after the layout exists, because every lookup here is required.
 */
package com.st.dispatch.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class Main2Activity$$ViewBinder<T extends com.st.dispatch.activity.Main2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, and castView converts the found view to the field's declared type.
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        View view = (View) finder.findRequiredView(source, R.id.radioButton01, "field 'radioButton01' and method 'onUClick'");
        target.radioButton01 = finder.castView(view, R.id.radioButton01, "field 'radioButton01'");
        // All four buttons get the same handler; onUClick tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radioButton02, "field 'radioButton02' and method 'onUClick'");
        target.radioButton02 = finder.castView(view, R.id.radioButton02, "field 'radioButton02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radioButton03, "field 'radioButton03' and method 'onUClick'");
        target.radioButton03 = finder.castView(view, R.id.radioButton03, "field 'radioButton03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radioButton04, "field 'radioButton04' and method 'onUClick'");
        target.radioButton04 = finder.castView(view, R.id.radioButton04, "field 'radioButton04'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.viewPager = null;
        target.radioButton01 = null;
        target.radioButton02 = null;
        target.radioButton03 = null;
        target.radioButton04 = null;
    }
}
