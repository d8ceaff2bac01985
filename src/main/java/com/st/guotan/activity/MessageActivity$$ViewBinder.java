/*
 * Attaches MessageActivity's list view and its pull-to-refresh container to the views with ids
 * listViewPoP and springView, failing at bind time if either is missing, and unbind clears both
 * fields.
 */
package com.st.guotan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewPoP, "field 'listViewPoP'");
    target.listViewPoP = finder.castView(view, R.id.listViewPoP, "field 'listViewPoP'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
  }

  @Override
  public void unbind(T target) {
    target.listViewPoP = null;
    target.springView = null;
  }
}
