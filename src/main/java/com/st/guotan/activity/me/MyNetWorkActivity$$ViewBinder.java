/*
 * Binds MyNetWorkActivity's seven view fields by id, including the map view and the rating bar,
 * and adds no click handlers. unbind sets each field back to null. findRequiredView fails for any
 * missing id, so the layout must contain all seven views.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.st.guotan.R;

public class MyNetWorkActivity$$ViewBinder<T extends com.st.guotan.activity.me.MyNetWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line finds the view and casts it to the field's type in one step. If a view has the
    // wrong type, the cast fails and the error names the field.
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
    target.sendNet = finder.castView(finder.findRequiredView(source, R.id.tv_send_net, "field 'sendNet'"), R.id.tv_send_net, "field 'sendNet'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
    target.createTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'createTime'"), R.id.tv_create_time, "field 'createTime'");
  }

  /**
   * Only the field references are cleared here. The map view's lifecycle calls are made by the
   * activity itself.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.sendNet = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ratingBar = null;
    target.createTime = null;
  }
}
