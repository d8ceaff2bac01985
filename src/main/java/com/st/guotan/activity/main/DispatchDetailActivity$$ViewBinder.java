/*
 * Binds the activity's map view and its sTClick layout to the matching fields, and forwards clicks
 * on sTClick through a debouncing listener to the activity's onUClick.
 */
package com.st.guotan.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.st.guotan.R;

public class DispatchDetailActivity$$ViewBinder<T extends DispatchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = (MapView) finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.sTClick, "field 'sTClick' and method 'onUClick'");
    target.sTClick = (LinearLayout) finder.castView(view, R.id.sTClick, "field 'sTClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clears both fields; the click listener attached in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.map = null;
    target.sTClick = null;
  }
}
