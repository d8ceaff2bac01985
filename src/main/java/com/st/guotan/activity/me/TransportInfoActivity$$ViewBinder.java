/*
 * Binds the shipping-info screen's five required views (carrier image, carrier name, tracking
 * number, address and tracking list) into TransportInfoActivity's fields. A missing id in the
 * layout makes bind throw, and unbind nulls all five fields.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class TransportInfoActivity$$ViewBinder<T extends com.st.guotan.activity.me.TransportInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.orderSn, "field 'orderSn'");
    target.orderSn = finder.castView(view, R.id.orderSn, "field 'orderSn'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Every bound field is cleared here, matching the five assignments in bind.
   */
  @Override
  public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.orderSn = null;
    target.address = null;
    target.listView = null;
  }
}
