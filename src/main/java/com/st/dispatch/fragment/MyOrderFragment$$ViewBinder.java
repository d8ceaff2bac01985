/*
 * Binds MyOrderFragment's root layout, tab strip and pager to its fields, failing with the quoted
 * description if an id is missing or has the wrong view type. Note that the tabPager id fills the
 * viewPager field. unbind clears all three fields.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.tb.framelibrary.view.NoScrollViewPager;

public class MyOrderFragment$$ViewBinder<T extends com.st.dispatch.fragment.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myOrderBoss, "field 'myOrderBoss'");
    target.myOrderBoss = (RelativeLayout) finder.castView(view, R.id.myOrderBoss, "field 'myOrderBoss'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (XTabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tabPager, "field 'viewPager'");
    target.viewPager = (NoScrollViewPager) finder.castView(view, R.id.tabPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.myOrderBoss = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
