/*
 * Binds DispatchRecordActivity's tab strip and pager fields to the views with those ids in the
 * given source. findRequiredView throws if either view is missing, and unbind nulls both fields so
 * the activity stops holding them.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DispatchRecordActivity$$ViewBinder<T extends DispatchRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tabPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.tabPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
