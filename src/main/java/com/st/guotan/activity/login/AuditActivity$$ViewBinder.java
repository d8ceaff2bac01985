/*
 * Binds the audit-status screen's four text views to AuditActivity fields and sends taps on the
 * exit and know views to onUClick. unbind releases those fields afterwards.
 */
package com.st.guotan.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class AuditActivity$$ViewBinder<T extends AuditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The exit view is both a field and a click target, so initView can change its visibility
        // while onUClick handles its taps by id.
        view = finder.findRequiredView(source, R.id.tv_exit, "field 'exit' and method 'onUClick'");
        target.exit = finder.castView(view, R.id.tv_exit, "field 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_know, "field 'know' and method 'onUClick'");
        target.know = finder.castView(view, R.id.tv_know, "field 'know'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        // status and description get no listener; they only show the text chosen in initView.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
        target.status = finder.castView(view, R.id.tv_status, "field 'status'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
        target.description = finder.castView(view, R.id.tv_description, "field 'description'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners attached in bind remain on the
        // views.
        target.exit = null;
        target.know = null;
        target.status = null;
        target.description = null;
    }
}
