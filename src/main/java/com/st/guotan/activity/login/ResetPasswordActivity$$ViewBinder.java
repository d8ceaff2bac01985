/*
 * Wires the reset-password screen's views to the activity: bind looks up each of ten views by id
 * in source and casts it into the matching field of target. Four of them (both eye icons, the
 * get-code text and the confirm text) also get a click listener that passes the tapped view to
 * target.onUClick, which tells them apart by id. unbind only nulls the fields, so bind must run
 * before the activity uses any of them.
 */
package com.st.guotan.activity.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.st.guotan.activity.login.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast and each listener applies to the view found
    // just before it.
    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent
    // from the layout, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'onUClick'");
    target.eye = finder.castView(view, R.id.eye, "field 'eye'");
    // The debouncing listener filters rapid repeated clicks before doClick runs, so taps landing
    // close together reach onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openEye, "field 'openEye' and method 'onUClick'");
    target.openEye = finder.castView(view, R.id.openEye, "field 'openEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.til_code, "field 'tilCode'");
    target.tilCode = finder.castView(view, R.id.til_code, "field 'tilCode'");
    view = finder.findRequiredView(source, R.id.til_password, "field 'tilPassword'");
    target.tilPassword = finder.castView(view, R.id.til_password, "field 'tilPassword'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCode' and method 'onUClick'");
    target.getCode = finder.castView(view, R.id.tv_get_code, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_role, "field 'ivRole'");
    target.ivRole = finder.castView(view, R.id.iv_role, "field 'ivRole'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onUClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views and
    // still hold target.
    target.eye = null;
    target.openEye = null;
    target.etPassword = null;
    target.etCode = null;
    target.tilCode = null;
    target.tilPassword = null;
    target.getCode = null;
    target.ivRole = null;
    target.tvPhone = null;
    target.tvConfirm = null;
  }
}
