/*
 * Binds the four popup views, cancel, sure, title and image, from the inflated popup layout into a
 * ViewHolderPop. Each lookup is required, so a popup layout missing any of these ids fails at bind
 * time instead of leaving a null field.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MyGetOrderAdapter$ViewHolderPop$$ViewBinder<T extends MyGetOrderAdapter.ViewHolderPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Mirrors bind: every field set there is set back to null here, so the holder no longer refers
   * to the popup views.
   */
  @Override
  public void unbind(T target) {
    target.cancel = null;
    target.sure = null;
    target.title = null;
    target.image = null;
  }
}
