/*
 * Looks up the seven views of the pickup order detail screen by resource id and stores each in the
 * matching field of the target activity, then clears the same fields in unbind. findRequiredView
 * fails with a message naming the field when the id is missing from the layout, and castView turns
 * the found view into the field's declared type. The fields bind sets and unbind nulls must stay
 * the same set.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.view.MyListView;

public class GetGoodDetailActivity$$ViewBinder<T extends com.st.guotan.activity.me.GetGoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is cast and stored before the next
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.orderCreateTime, "field 'orderCreateTime'");
    target.orderCreateTime = finder.castView(view, R.id.orderCreateTime, "field 'orderCreateTime'");
    view = finder.findRequiredView(source, R.id.orderPayTime, "field 'orderPayTime'");
    target.orderPayTime = finder.castView(view, R.id.orderPayTime, "field 'orderPayTime'");
    view = finder.findRequiredView(source, R.id.orderReceive, "field 'orderReceive'");
    target.orderReceive = finder.castView(view, R.id.orderReceive, "field 'orderReceive'");
    view = finder.findRequiredView(source, R.id.orderPhone, "field 'orderPhone'");
    target.orderPhone = finder.castView(view, R.id.orderPhone, "field 'orderPhone'");
    view = finder.findRequiredView(source, R.id.orderAddress, "field 'orderAddress'");
    target.orderAddress = finder.castView(view, R.id.orderAddress, "field 'orderAddress'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so the activity holds no view references after
    // unbind; a field added to bind needs a matching line.
    target.orderId = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.orderReceive = null;
    target.orderPhone = null;
    target.orderAddress = null;
    target.myListView = null;
  }
}
