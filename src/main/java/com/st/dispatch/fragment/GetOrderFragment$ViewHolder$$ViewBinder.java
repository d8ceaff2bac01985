/*
 * Fills the two text buttons of the real-name prompt's ViewHolder from the inflated popup view by
 * id, failing on a missing id, and clears both fields on unbind.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class GetOrderFragment$ViewHolder$$ViewBinder<T extends GetOrderFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_after, "field 'tvAfter'");
    target.tvAfter = finder.castView(view, R.id.tv_after, "field 'tvAfter'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
  }

  @Override public void unbind(T target) {
    target.tvAfter = null;
    target.tvGo = null;
  }
}
