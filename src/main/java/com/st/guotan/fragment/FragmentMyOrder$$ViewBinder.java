/*
 * Fills FragmentMyOrder's four view fields from a layout source and clears them again. bind finds
 * each view by id with findRequiredView, and castView checks it against the field's type. The
 * quoted field text is used in the error reported when a view is missing or has the wrong type.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.R;
import com.tb.framelibrary.view.NoScrollViewPager;

public class FragmentMyOrder$$ViewBinder<T extends FragmentMyOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myOrderBoss, "field 'myOrderBoss'");
    target.myOrderBoss = (RelativeLayout) finder.castView(view, R.id.myOrderBoss, "field 'myOrderBoss'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (XTabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // The tabPager id fills the field named viewPager, so the description names the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.tabPager, "field 'viewPager'");
    target.viewPager = (NoScrollViewPager) finder.castView(view, R.id.tabPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    // bgView is declared as a plain View, so no cast check is needed.
    target.bgView = view;
  }

  @Override
  public void unbind(T target) {
    target.myOrderBoss = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bgView = null;
  }
}
