/*
 * Connects GestureActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up every view by its resource id through the finder, casts it to the field's type and
 * stores it on the target. The useFinger and login views also get a debouncing click listener that
 * forwards to target.onUClick. unbind nulls the same fields again, so every field assigned in bind
 * has a matching reset there.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class GestureActivity$$ViewBinder<T extends GestureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a view that needs a click listener as well as a field, so one lookup is reused for
    // both.
    View view;
    target.gestureTips = finder.castView(finder.findRequiredView(source, R.id.gesture_tips, "field 'gestureTips'"), R.id.gesture_tips, "field 'gestureTips'");
    target.gestureLockViewGroup = finder.castView(finder.findRequiredView(source, R.id.gesture_lock_view_group, "field 'gestureLockViewGroup'"), R.id.gesture_lock_view_group, "field 'gestureLockViewGroup'");
    target.click = finder.castView(finder.findRequiredView(source, R.id.click, "field 'click'"), R.id.click, "field 'click'");
    target.view02 = finder.castView(finder.findRequiredView(source, R.id.view02, "field 'view02'"), R.id.view02, "field 'view02'");
    // view03 is declared as a plain View, so it is stored without a cast.
    target.view03 = finder.findRequiredView(source, R.id.view03, "field 'view03'");
    // The description string names both the field and the handler because this single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.useFinger, "field 'useFinger' and method 'onUClick'");
    target.useFinger = finder.castView(view, R.id.useFinger, "field 'useFinger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.image01 = finder.castView(finder.findRequiredView(source, R.id.image01, "field 'image01'"), R.id.image01, "field 'image01'");
    target.image02 = finder.castView(finder.findRequiredView(source, R.id.image02, "field 'image02'"), R.id.image02, "field 'image02'");
    target.image03 = finder.castView(finder.findRequiredView(source, R.id.image03, "field 'image03'"), R.id.image03, "field 'image03'");
    target.image04 = finder.castView(finder.findRequiredView(source, R.id.image04, "field 'image04'"), R.id.image04, "field 'image04'");
    target.image05 = finder.castView(finder.findRequiredView(source, R.id.image05, "field 'image05'"), R.id.image05, "field 'image05'");
    target.image06 = finder.castView(finder.findRequiredView(source, R.id.image06, "field 'image06'"), R.id.image06, "field 'image06'");
    target.image07 = finder.castView(finder.findRequiredView(source, R.id.image07, "field 'image07'"), R.id.image07, "field 'image07'");
    target.image08 = finder.castView(finder.findRequiredView(source, R.id.image08, "field 'image08'"), R.id.image08, "field 'image08'");
    target.image09 = finder.castView(finder.findRequiredView(source, R.id.image09, "field 'image09'"), R.id.image09, "field 'image09'");
    // The login view is looked up only to attach the click handler; no field keeps it, which is
    // why unbind does not mention it.
    view = finder.findRequiredView(source, R.id.login, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; the click listeners set in bind stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.gestureTips = null;
    target.gestureLockViewGroup = null;
    target.click = null;
    target.view02 = null;
    target.view03 = null;
    target.useFinger = null;
    target.image01 = null;
    target.image02 = null;
    target.image03 = null;
    target.image04 = null;
    target.image05 = null;
    target.image06 = null;
    target.image07 = null;
    target.image08 = null;
    target.image09 = null;
  }
}
