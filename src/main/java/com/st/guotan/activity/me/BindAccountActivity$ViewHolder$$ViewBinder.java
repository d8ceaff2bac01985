/*
 * Wires the unbind confirmation popup's holder to the inflated popup view. bind fills
 * tv_description and routes taps on tv_cancel and tv_confirm through debouncing listeners to the
 * holder's onUClick, and unbind clears the one field.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class BindAccountActivity$ViewHolder$$ViewBinder<T extends BindAccountActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    // Both buttons have no field, so only their listener is set, and it stays on the view after
    // unbind.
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
    target.tv_description = null;
  }
}
