/*
 * Attaches the twelve view fields of a GetGoodAdapter.ViewHolder to the views of an inflated list
 * row and later releases them. bind looks up each id in source through the finder and casts the
 * result to the field's type. unbind clears the same fields.
 */
package com.st.dispatch.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class GetGoodAdapter$ViewHolder$$ViewBinder<T extends GetGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the error raised when the id is missing from the
    // row or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.get, "field 'get'");
    target.get = finder.castView(view, R.id.get, "field 'get'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.receive, "field 'receive'");
    target.receive = finder.castView(view, R.id.receive, "field 'receive'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.ByOther, "field 'ByOther'");
    target.ByOther = finder.castView(view, R.id.ByOther, "field 'ByOther'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    // view01, view02 and view10 are declared as plain View, so the found view is stored as it is,
    // without castView.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = view;
    view = finder.findRequiredView(source, R.id.view10, "field 'view10'");
    target.view10 = view;
    view = finder.findRequiredView(source, R.id.clickItem, "field 'clickItem'");
    target.clickItem = finder.castView(view, R.id.clickItem, "field 'clickItem'");
  }

  /**
   * Setting every field to null lets the holder drop its references to the row's views; bind must
   * run again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.orderId = null;
    target.type = null;
    target.get = null;
    target.view = null;
    target.receive = null;
    target.location = null;
    target.ByOther = null;
    target.label = null;
    target.view01 = null;
    target.view02 = null;
    target.view10 = null;
    target.clickItem = null;
  }
}
