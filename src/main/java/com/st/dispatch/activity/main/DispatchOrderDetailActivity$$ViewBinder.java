/*
 * Links the activity's map view and its sTClick layout to the matching fields, and sends taps on
 * sTClick to the activity's onUClick; unbind sets both fields back to null.
 */
package com.st.dispatch.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.st.guotan.R;

public class DispatchOrderDetailActivity$$ViewBinder<T extends DispatchOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and castView throws when the
    // view does not fit the field's type. Either way, binding stops at the first failure.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.sTClick, "field 'sTClick' and method 'onUClick'");
    target.sTClick = finder.castView(view, R.id.sTClick, "field 'sTClick'");
    ((View) view).setOnClickListener(
              new DebouncingOnClickListener() {
          // DebouncingOnClickListener drops further clicks until the main thread enables clicks
          // again, so a fast double tap reaches onUClick once.
          @Override
          public void doClick(
                    android.view.View p0
                    ) {
            target.onUClick(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.map = null;
    target.sTClick = null;
  }
}
