/*
 * Binds the pickup order screen's root layout, tab strip and pager to the activity's fields by id
 * and clears them again in unbind. bind and unbind must cover the same three fields.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.tb.framelibrary.view.NoScrollViewPager;

public class GetGoodOrderActivity$$ViewBinder<T extends com.st.guotan.activity.me.GetGoodOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myOrderBoss, "field 'myOrderBoss'");
    target.myOrderBoss = finder.castView(view, R.id.myOrderBoss, "field 'myOrderBoss'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // The pager's id is tabPager while the field it fills is viewPager.
    view = finder.findRequiredView(source, R.id.tabPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.tabPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.myOrderBoss = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
