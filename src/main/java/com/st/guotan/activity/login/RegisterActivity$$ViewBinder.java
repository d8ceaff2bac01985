/*
 * Connects RegisterActivity's view fields to the inflated layout and routes its clicks. bind looks
 * up each view by id in source, casts it to the field's type and stores it on target. For the eye,
 * openEye, get-code, agreement and register views it also installs a click listener that forwards
 * to target.onUClick, so one switch in the activity handles all five. unbind nulls the same twelve
 * fields so the activity no longer holds the views. bind must run before any code reads these
 * fields.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws an exception carrying the description string when an id is not found
	 * in source, so every id listed here must exist in the activity's layout. The view local is
	 * reused for each lookup, so each listener attaches to the view found just before it.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.eye, "field 'eye' and method 'onUClick'");
		target.eye = finder.castView(view, R.id.eye, "field 'eye'");
		// The debouncing listener drops a click that arrives before the previous one has been
		// handled. This keeps a quick double tap from running onUClick twice, for example sending
		// two code requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.openEye, "field 'openEye' and method 'onUClick'");
		target.openEye = finder.castView(view, R.id.openEye, "field 'openEye'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
		// The input layouts, text fields, labels and role icon are only assigned; they get no
		// click handling.
		view = finder.findRequiredView(source, R.id.til_code, "field 'tilCode'");
		target.tilCode = finder.castView(view, R.id.til_code, "field 'tilCode'");
		view = finder.findRequiredView(source, R.id.til_password, "field 'tilPassword'");
		target.tilPassword = finder.castView(view, R.id.til_password, "field 'tilPassword'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
		target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
		view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
		target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
		view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCode' and method 'onUClick'");
		target.getCode = finder.castView(view, R.id.tv_get_code, "field 'getCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onUClick'");
		target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
		target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
		view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
		target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
		view = finder.findRequiredView(source, R.id.iv_role, "field 'ivRole'");
		target.ivRole = finder.castView(view, R.id.iv_role, "field 'ivRole'");
		view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onUClick'");
		target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
	}

	/**
	 * Clears every field set in bind, including the ones that have listeners; the listeners
	 * themselves stay attached to the views.
	 */
	@Override public void unbind(T target) {
		target.eye = null;
		target.openEye = null;
		target.tilCode = null;
		target.tilPassword = null;
		target.etCode = null;
		target.etPassword = null;
		target.getCode = null;
		target.tvAgree = null;
		target.tvRole = null;
		target.tvDescription = null;
		target.ivRole = null;
		target.tvRegister = null;
	}
}
