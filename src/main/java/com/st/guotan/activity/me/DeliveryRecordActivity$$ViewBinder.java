/*
 * Finds the required views tabLayout and tabPager in the source, casts them to TabLayout and
 * NoScrollViewPager, and stores them in the activity's tabLayout and viewPager fields; unbind sets
 * both back to null.
 */
package com.st.guotan.activity.me;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;
import com.tb.framelibrary.view.NoScrollViewPager;

public class DeliveryRecordActivity$$ViewBinder<T extends DeliveryRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // The field named viewPager is bound to the id tabPager, not to an id of its own name.
    view = (View) finder.findRequiredView(source, R.id.tabPager, "field 'viewPager'");
    target.viewPager = (NoScrollViewPager) finder.castView(view, R.id.tabPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
