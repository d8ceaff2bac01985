/*
 * Connects GestureLockSelectActivity's fields to its layout. The two checkboxes, the
 * change-password text and the fingerprint row are looked up by id, cast and stored, and a click
 * on changePw is forwarded through a debouncing listener to onUClick. unbind sets the same four
 * fields back to null.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class GestureLockSelectActivity$$ViewBinder<T extends GestureLockSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.close01 = finder.castView(finder.findRequiredView(source, R.id.close01, "field 'close01'"), R.id.close01, "field 'close01'");
    target.close02 = finder.castView(finder.findRequiredView(source, R.id.close02, "field 'close02'"), R.id.close02, "field 'close02'");
    // One lookup serves both the changePw field and its click handler.
    view = finder.findRequiredView(source, R.id.changePw, "field 'changePw' and method 'onUClick'");
    target.changePw = finder.castView(view, R.id.changePw, "field 'changePw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.useFingerTag = finder.castView(finder.findRequiredView(source, R.id.useFingerTag, "field 'useFingerTag'"), R.id.useFingerTag, "field 'useFingerTag'");
  }

  @Override public void unbind(T target) {
    target.close01 = null;
    target.close02 = null;
    target.changePw = null;
    target.useFingerTag = null;
  }
}
