/*
 * Binds the certification form's five views into the holder's fields and routes photo taps to its
 * click handler. bind looks up each required view in the source by id and casts it into the
 * matching target field. On the three photo image views it also attaches a debouncing click
 * listener that forwards to target.onUClick. unbind nulls the same five fields, so it releases the
 * view references that bind set.
 */
package com.st.guotan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class RealnameCertificationActivity$ViewHolder$$ViewBinder<T extends com.st.guotan.activity.login.RealnameCertificationActivity.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description text names the field and method, so that a missing id fails with a
        // message saying which binding needed it.
        view = finder.findRequiredView(source, R.id.iv_positive, "field 'ivPositive' and method 'onUClick'");
        target.ivPositive = finder.castView(view, R.id.iv_positive, "field 'ivPositive'");
        // The debouncing listener ignores a second click while the first is still being
        // dispatched, so a double tap reaches onUClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'backPhoto' and method 'onUClick'");
        target.backPhoto = finder.castView(view, R.id.iv_back, "field 'backPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_hold_positive, "field 'holdPhoto' and method 'onUClick'");
        target.holdPhoto = finder.castView(view, R.id.iv_hold_positive, "field 'holdPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onUClick(clicked);
            }
        });
        // The two text fields get no listeners; their text is only read when the form is
        // submitted.
        target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etNum = finder.castView(finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    }

    @Override public void unbind(T target) {
        target.ivPositive = null;
        target.backPhoto = null;
        target.holdPhoto = null;
        target.etName = null;
        target.etNum = null;
    }
}
