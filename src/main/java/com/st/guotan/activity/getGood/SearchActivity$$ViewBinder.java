/*
 * Binds SearchActivity's seventeen view fields to the views with matching ids in source, and sends
 * clicks on car_limit, carRL, cancel and searchClear to the activity's onUClick. bind needs the
 * layout that holds these ids to be in place already. unbind then clears every field that bind
 * set, so the activity keeps no views afterwards.
 */
package com.st.guotan.activity.getGood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

/**
 * T is the activity or a subclass of it, so each castView result can be assigned straight into a
 * field of the declared type.
 */
public class SearchActivity$$ViewBinder<T extends com.st.guotan.activity.getGood.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and after each field assignment it still points at the
    // view just found. The click listeners below are therefore attached through view rather than
    // through the field.
    View view;
    // findRequiredView fails with an error naming the quoted field when source has no view with
    // this id, so every id here must exist in the activity's layout. castView then casts the view
    // to the field's type and fails the same way on a type mismatch.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.searchRecord, "field 'searchRecord'");
    target.searchRecord = finder.castView(view, R.id.searchRecord, "field 'searchRecord'");
    view = finder.findRequiredView(source, R.id.listLinear, "field 'listLinear'");
    target.listLinear = finder.castView(view, R.id.listLinear, "field 'listLinear'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.car_badge, "field 'car_badge'");
    target.car_badge = finder.castView(view, R.id.car_badge, "field 'car_badge'");
    view = finder.findRequiredView(source, R.id.iv_shop_car, "field 'iv_shop_car'");
    target.iv_shop_car = finder.castView(view, R.id.iv_shop_car, "field 'iv_shop_car'");
    view = finder.findRequiredView(source, R.id.car_limit, "field 'car_limit' and method 'onUClick'");
    target.car_limit = finder.castView(view, R.id.car_limit, "field 'car_limit'");
    // DebouncingOnClickListener drops a click that comes too soon after one it already passed on,
    // so a quick double tap runs onUClick once. target is final because this anonymous class
    // captures it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_nonselect, "field 'car_nonselect'");
    target.car_nonselect = finder.castView(view, R.id.car_nonselect, "field 'car_nonselect'");
    view = finder.findRequiredView(source, R.id.amount_container, "field 'amount_container'");
    target.amount_container = finder.castView(view, R.id.amount_container, "field 'amount_container'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.carRL, "field 'carRL' and method 'onUClick'");
    target.carRL = finder.castView(view, R.id.carRL, "field 'carRL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onUClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clean, "field 'clean'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'");
    view = finder.findRequiredView(source, R.id.searchClear, "field 'searchClear' and method 'onUClick'");
    target.searchClear = finder.castView(view, R.id.searchClear, "field 'searchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
  }

  /**
   * Nulls the same seventeen fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.flowLayout = null;
    target.searchRecord = null;
    target.listLinear = null;
    target.springView = null;
    target.listView = null;
    target.car_badge = null;
    target.iv_shop_car = null;
    target.car_limit = null;
    target.car_nonselect = null;
    target.amount_container = null;
    target.tv_amount = null;
    target.carRL = null;
    target.search = null;
    target.cancel = null;
    target.clean = null;
    target.searchClear = null;
    target.notice = null;
  }
}
