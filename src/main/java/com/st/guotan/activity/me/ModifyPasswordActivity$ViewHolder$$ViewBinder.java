/*
 * Binds the contact popup for ModifyPasswordActivity.ViewHolder. sureDial is looked up and stored,
 * while tv_cancel and tv_sure get only debounced click listeners that forward to the holder's
 * onUClick.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class ModifyPasswordActivity$ViewHolder$$ViewBinder<T extends ModifyPasswordActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sureDial, "field 'sureDial'");
    target.sureDial = finder.castView(view, R.id.sureDial, "field 'sureDial'");
    // tv_cancel and tv_sure have no fields, yet their ids must still exist in the popup view
    // because the lookup is required.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // sureDial is the only field bind assigned, so it is the only one cleared.
    target.sureDial = null;
  }
}
