/*
 * Binds the six views of the cart bottom sheet to the fields of FragmentGetGood.ViewHolder,
 * looking each one up in source, and clears them again in unbind. Every view is required, so a
 * sheet layout that lacks any of these ids fails at bind time.
 */
package com.st.guotan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentGetGood$ViewHolder$$ViewBinder<T extends com.st.guotan.fragment.FragmentGetGood.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomListView, "field 'bottomListView'");
    target.bottomListView = finder.castView(view, R.id.bottomListView, "field 'bottomListView'");
    view = finder.findRequiredView(source, R.id.cleanCar, "field 'cleanCar'");
    target.cleanCar = finder.castView(view, R.id.cleanCar, "field 'cleanCar'");
    view = finder.findRequiredView(source, R.id.tv_select_count, "field 'tv_select_count'");
    target.tv_select_count = finder.castView(view, R.id.tv_select_count, "field 'tv_select_count'");
    // The lookup searches inside source only. It therefore finds the sheet's amount view, even
    // though the fragment layout has its own view with the same id.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement'");
    target.tv_settlement = finder.castView(view, R.id.tv_settlement, "field 'tv_settlement'");
    view = finder.findRequiredView(source, R.id.tv_car_badge, "field 'tv_car_badge'");
    target.tv_car_badge = finder.castView(view, R.id.tv_car_badge, "field 'tv_car_badge'");
  }

  @Override public void unbind(T target) {
    target.bottomListView = null;
    target.cleanCar = null;
    target.tv_select_count = null;
    target.tv_amount = null;
    target.tv_settlement = null;
    target.tv_car_badge = null;
  }
}
