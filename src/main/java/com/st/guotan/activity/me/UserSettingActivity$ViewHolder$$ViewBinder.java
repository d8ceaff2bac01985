/*
 * Looks up each view the ViewHolder needs inside source and casts it into the matching field. It
 * also attaches debounced click listeners that forward to the holder's onUClick for the clear
 * icon, the phone text and the header image area. unbind nulls the six fields again, and the click
 * listeners set in bind stay on their views.
 */
package com.st.guotan.activity.me;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;

public class UserSettingActivity$ViewHolder$$ViewBinder<T extends UserSettingActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops the bind with the given description when the id is missing from
        // source, so every view looked up here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.delete01, "field 'delete01' and method 'onUClick'");
        target.delete01 = finder.castView(view, R.id.delete01, "field 'delete01'");
        // The listener goes on the same view that was just cast into delete01, so one lookup
        // serves both the field and the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onUClick'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'");
        target.addAddress = finder.castView(view, R.id.addAddress, "field 'addAddress'");
        view = finder.findRequiredView(source, R.id.heardPortrait, "field 'heardPortrait'");
        target.heardPortrait = finder.castView(view, R.id.heardPortrait, "field 'heardPortrait'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
        target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
        // headerImgClick is looked up only for its click; no field holds it, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.headerImgClick, "method 'onUClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.delete01 = null;
        target.tvPhone = null;
        target.addAddress = null;
        target.heardPortrait = null;
        target.ll_address = null;
    }
}
