/*
 * Binds the tabLayout and viewPager fields of DispatchRecordActivity to their layout views by id,
 * failing with the quoted field name if either view is absent; unbind sets both fields back to
 * null.
 */
package com.st.dispatch.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DispatchRecordActivity$$ViewBinder<T extends com.st.dispatch.activity.me.DispatchRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.tabPager, "field 'viewPager'"), R.id.tabPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
