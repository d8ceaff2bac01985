/*
 * Binds SplashActivity's splash container and countdown label to their layout views, failing at
 * bind time if either id is missing. A tap on the countdown label calls onUClick through a
 * debouncing listener, and unbind clears both view fields.
 */
package com.st.guotan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
    view = finder.findRequiredView(source, R.id.startUpTime, "field 'startUpTime' and method 'onUClick'");
    target.startUpTime = finder.castView(view, R.id.startUpTime, "field 'startUpTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.splash = null;
    target.startUpTime = null;
  }
}
