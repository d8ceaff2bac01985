/*
 * Binds the views of ModifyPhoneActivity's layout to its fields and sends clicks on the get-code
 * and confirm views to target.onUClick. unbind sets the four view fields back to null. bind must
 * run before the activity reads those fields, and findRequiredView fails for any id that the
 * layout lacks.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class ModifyPhoneActivity$$ViewBinder<T extends com.st.guotan.activity.me.ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_get_code is found once and used twice: it is stored in tvCode and it also gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvCode' and method 'onUClick'");
    target.tvCode = finder.castView(view, R.id.tv_get_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    target.et_login_password = finder.castView(finder.findRequiredView(source, R.id.et_login_password, "field 'et_login_password'"), R.id.et_login_password, "field 'et_login_password'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_new_phone, "field 'etPhone'"), R.id.et_new_phone, "field 'etPhone'");
    // tv_confirm_modify gets only a listener and is kept in no field. The debouncing listener
    // drops a tap that comes too soon after another, so it never reaches onUClick.
    view = finder.findRequiredView(source, R.id.tv_confirm_modify, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCode = null;
    target.etCode = null;
    target.et_login_password = null;
    target.etPhone = null;
  }
}
