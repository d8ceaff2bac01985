/*
 * Binds WithdrawSuccessActivity's two text fields and its confirm button to the layout through
 * ButterKnife, and clears the fields on unbind.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class WithdrawSuccessActivity$$ViewBinder<T extends com.st.guotan.activity.me.WithdrawSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // tv_know gets a debounced click listener that forwards to onUClick but no field, so unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_know, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_account = null;
    target.tv_money = null;
  }
}
