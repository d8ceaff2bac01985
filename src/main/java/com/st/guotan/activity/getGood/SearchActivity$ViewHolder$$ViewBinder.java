/*
 * Binds the six view fields of SearchActivity.ViewHolder to views inside the bottom-sheet layout
 * passed as source, and unbind clears them again. No click listeners are set here, so the activity
 * attaches its own.
 */
package com.st.guotan.activity.getGood;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class SearchActivity$ViewHolder$$ViewBinder<T extends com.st.guotan.activity.getGood.SearchActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id must exist in the inflated sheet view, or findRequiredView fails with the quoted
    // field name. castView casts to the field's declared type, such as MyListView.
    view = finder.findRequiredView(source, R.id.bottomListView, "field 'bottomListView'");
    target.bottomListView = finder.castView(view, R.id.bottomListView, "field 'bottomListView'");
    view = finder.findRequiredView(source, R.id.cleanCar, "field 'cleanCar'");
    target.cleanCar = finder.castView(view, R.id.cleanCar, "field 'cleanCar'");
    view = finder.findRequiredView(source, R.id.tv_select_count, "field 'tv_select_count'");
    target.tv_select_count = finder.castView(view, R.id.tv_select_count, "field 'tv_select_count'");
    // This tv_amount is looked up in the sheet view, not in the activity, so it is a different
    // view from the activity's own tv_amount field with the same id.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement'");
    target.tv_settlement = finder.castView(view, R.id.tv_settlement, "field 'tv_settlement'");
    view = finder.findRequiredView(source, R.id.tv_car_badge, "field 'tv_car_badge'");
    target.tv_car_badge = finder.castView(view, R.id.tv_car_badge, "field 'tv_car_badge'");
  }

  @Override
  public void unbind(T target) {
    target.bottomListView = null;
    target.cleanCar = null;
    target.tv_select_count = null;
    target.tv_amount = null;
    target.tv_settlement = null;
    target.tv_car_badge = null;
  }
}
