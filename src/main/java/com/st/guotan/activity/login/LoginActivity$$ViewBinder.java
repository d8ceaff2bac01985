/*
 * Looks up LoginActivity's views, stores them in its fields and routes taps on the two eye icons
 * and the login button to onUClick. unbind clears every field that bind set but leaves the
 * listeners on the views.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'onUClick'");
    // castView casts the found view to the field's declared type and reports the same description
    // if the types do not match.
    target.eye = finder.castView(view, R.id.eye, "field 'eye'");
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
    // Views that are bound only as fields, with no click listener, are looked up and cast in one
    // step.
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onUClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.ivRole = finder.castView((View) finder.findRequiredView(source, R.id.iv_role, "field 'ivRole'"), R.id.iv_role, "field 'ivRole'");
    target.tvRole = finder.castView((View) finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'"), R.id.tv_role, "field 'tvRole'");
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.til_password = finder.castView((View) finder.findRequiredView(source, R.id.til_password, "field 'til_password'"), R.id.til_password, "field 'til_password'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references; the click listeners set in
    // bind are not removed.
    target.eye = null;
    target.openEye = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.ivRole = null;
    target.tvRole = null;
    target.tvPhone = null;
    target.til_password = null;
  }
}
