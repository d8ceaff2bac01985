/*
 * Binds the phone-entry screen's input layout, edit field, labels, role icon and next button to
 * BusinessInputPhoneActivity fields. It also sends taps on tv_next and tv_switch to onUClick.
 * unbind clears those fields afterwards.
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

public class BusinessInputPhoneActivity$$ViewBinder<T extends BusinessInputPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup requires its id in the inflated layout. The quoted description names the
        // field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.til_phone, "field 'til_phone'");
        target.til_phone = finder.castView(view, R.id.til_phone, "field 'til_phone'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
        target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
        view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
        target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.iv_role, "field 'ivRole'");
        target.ivRole = finder.castView(view, R.id.iv_role, "field 'ivRole'");
        // tvNext is both a field and a click target. The activity's text watcher changes its
        // background, and its taps trigger the registration check.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onUClick'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        // The debouncing listener drops repeat taps within a short window, so a quick double tap
        // on next reaches onUClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // tv_switch has no field. The activity recognises it only by its id inside onUClick.
        view = finder.findRequiredView(source, R.id.tv_switch, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only references are nulled; the listeners attached in bind stay on the views.
        target.til_phone = null;
        target.et_phone = null;
        target.tvError = null;
        target.tvRole = null;
        target.tvDescription = null;
        target.ivRole = null;
        target.tvNext = null;
    }
}
