/*
 * Binds the settings screen's views to SettingActivity. It looks up two required views and stores
 * them in the activity's layout and tvVerify fields. It then puts a debouncing click listener on
 * seven rows and buttons, and every one of them forwards to the activity's single onUClick
 * handler, which switches on the clicked view's id. unbind clears only the two view fields and
 * leaves the listeners on the views.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class SettingActivity$$ViewBinder<T extends com.st.guotan.activity.me.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field in that error, so renaming an id in the layout breaks binding at runtime.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify'");
    target.tvVerify = finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
    view = finder.findRequiredView(source, R.id.bindAccount, "method 'onUClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.changePw, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gestureLock, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearCache, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUS, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_verify, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the two bound fields are nulled here, because the click handlers hold the target and not
   * view fields.
   */
  @Override
  public void unbind(T target) {
    target.layout = null;
    target.tvVerify = null;
  }
}
