/*
 * Binds FingerprintLockActivity's image, layout, divider view and gesture link to their views by
 * id and clears those four fields on unbind. Both the gesture link and the login view send clicks
 * to onUClick.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class FingerprintLockActivity$$ViewBinder<T extends FingerprintLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fingerImg, "field 'fingerImg'");
    target.fingerImg = finder.castView(view, R.id.fingerImg, "field 'fingerImg'");
    view = finder.findRequiredView(source, R.id.click, "field 'click'");
    target.click = finder.castView(view, R.id.click, "field 'click'");
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.useGesture, "field 'useGesture' and method 'onUClick'");
    target.useGesture = finder.castView(view, R.id.useGesture, "field 'useGesture'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUClick(clicked);
      }
    });
    // The login view gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.login, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.fingerImg = null;
    target.click = null;
    target.view01 = null;
    target.useGesture = null;
  }
}
