/*
 * Binds the clear-cache popup's cancel and confirm buttons to the holder's onUClick, with the same
 * debouncing listener the activity uses. No view fields are bound, so unbind has nothing to clear.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class SettingActivity$ViewHolder$$ViewBinder<T extends com.st.guotan.activity.me.SettingActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the inflated popup layout, or bind throws.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
