/*
 * Binds the two text views of the back-confirmation popup into a PayActivity.ViewHolder when the
 * holder's constructor calls ButterKnife.bind. unbind nulls both fields. Each popup inflation
 * creates a fresh holder and a fresh binding.
 */
package com.st.guotan.activity.getGood;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class PayActivity$ViewHolder$$ViewBinder<T extends com.st.guotan.activity.getGood.PayActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_after, "field 'tvAfter'");
        target.tvAfter = finder.castView(view, R.id.tv_after, "field 'tvAfter'");
        view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'");
        target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    }

    @Override
    public void unbind(T target) {
        target.tvAfter = null;
        target.tvGo = null;
    }
}
