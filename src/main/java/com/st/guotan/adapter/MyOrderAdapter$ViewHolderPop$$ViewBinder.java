/*
 * Binds the four widgets of the confirmation popup (cancel and sure text buttons, a title and an
 * image) into MyOrderAdapter.ViewHolderPop, and clears them in unbind. initPop creates a new
 * holder for every popup, so this bind runs once for each inflated pop_cancel view.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.st.guotan.R;

public class MyOrderAdapter$ViewHolderPop$$ViewBinder<T extends MyOrderAdapter.ViewHolderPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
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
   * Nulls the four fields that bind assigned; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.sure = null;
    target.title = null;
    target.image = null;
  }
}
