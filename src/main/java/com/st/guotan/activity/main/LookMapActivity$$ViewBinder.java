/*
 * Binds LookMapActivity's map field to the MapView with id map, failing if the layout lacks that
 * id. unbind sets the field back to null.
 */
package com.st.guotan.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.st.guotan.R;

public class LookMapActivity$$ViewBinder<T extends LookMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
  }

  @Override public void unbind(T target) {
    target.map = null;
  }
}
