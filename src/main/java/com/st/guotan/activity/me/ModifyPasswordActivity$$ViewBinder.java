/*
 * Connects ModifyPasswordActivity's layout views to its fields and to its single click handler.
 * bind looks up each view by id in source through the Finder, casts it to the field's type and
 * stores it on target. For clickable views it installs a DebouncingOnClickListener that forwards
 * to target.onUClick. unbind clears the same field references. bind must run against an inflated
 * layout that contains every id listed, because each lookup is a required one.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found, so a layout
    // change that drops any of these ids breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'");
    target.et_old_password = finder.castView(view, R.id.et_old_password, "field 'et_old_password'");
    // The description names both the field and the handler, because this id feeds delete01 and
    // also registers a click on the same view.
    view = finder.findRequiredView(source, R.id.delete01, "field 'delete01' and method 'onUClick'");
    target.delete01 = finder.castView(view, R.id.delete01, "field 'delete01'");
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being dispatched, so a quick double tap calls onUClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    // Every clickable view forwards to the same onUClick, which tells them apart by view id, so
    // the ids bound here must match the cases in that switch.
    view = finder.findRequiredView(source, R.id.eyeOne, "field 'eyeOne' and method 'onUClick'");
    target.eyeOne = finder.castView(view, R.id.eyeOne, "field 'eyeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.openEyeOne, "field 'openEyeOne' and method 'onUClick'");
    target.openEyeOne = finder.castView(view, R.id.openEyeOne, "field 'openEyeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    // The three input groups repeat the same pattern: an EditText, a clear icon, and a
    // closed-eye/open-eye pair that share one handler.
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.delete02, "field 'delete02' and method 'onUClick'");
    target.delete02 = finder.castView(view, R.id.delete02, "field 'delete02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eyeTwo, "field 'eyeTwo' and method 'onUClick'");
    target.eyeTwo = finder.castView(view, R.id.eyeTwo, "field 'eyeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.openEyeTwo, "field 'openEyeTwo' and method 'onUClick'");
    target.openEyeTwo = finder.castView(view, R.id.openEyeTwo, "field 'openEyeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirm_password'");
    target.et_confirm_password = finder.castView(view, R.id.et_confirm_password, "field 'et_confirm_password'");
    view = finder.findRequiredView(source, R.id.delete03, "field 'delete03' and method 'onUClick'");
    target.delete03 = finder.castView(view, R.id.delete03, "field 'delete03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eyeThree, "field 'eyeThree' and method 'onUClick'");
    target.eyeThree = finder.castView(view, R.id.eyeThree, "field 'eyeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.openEyeThree, "field 'openEyeThree' and method 'onUClick'");
    target.openEyeThree = finder.castView(view, R.id.openEyeThree, "field 'openEyeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    // tv_confirm is the submit button, so its debounced click also limits how many change requests
    // a double tap can start.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onUClick'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
    // view_one, view_two and view_three are plain View fields, so the found view is stored
    // directly without castView.
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'view_two'");
    target.view_two = view;
    view = finder.findRequiredView(source, R.id.view_three, "field 'view_three'");
    target.view_three = view;
    // tv_pop has only a click binding and no field, which is why it gets a listener here but no
    // line in unbind.
    view = finder.findRequiredView(source, R.id.tv_pop, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields bind assigned, in the same order; the click listeners stay
    // attached to the views themselves.
    target.layout = null;
    target.et_old_password = null;
    target.delete01 = null;
    target.eyeOne = null;
    target.openEyeOne = null;
    target.et_new_password = null;
    target.delete02 = null;
    target.eyeTwo = null;
    target.openEyeTwo = null;
    target.et_confirm_password = null;
    target.delete03 = null;
    target.eyeThree = null;
    target.openEyeThree = null;
    target.tv_confirm = null;
    target.view_one = null;
    target.view_two = null;
    target.view_three = null;
  }
}
