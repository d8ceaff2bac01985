/*
 * Binds the activity's webView field to the view with id R.id.webView, failing at bind time if the
 * layout lacks it, and unbind clears the field.
 */
package com.st.guotan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class BannerDetailActivity$$ViewBinder<T extends BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
