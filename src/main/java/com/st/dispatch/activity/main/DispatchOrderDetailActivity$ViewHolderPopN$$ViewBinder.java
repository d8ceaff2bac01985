/*
 * Fills the title, image, cancel-button and confirm-button fields of the holder for the confirm
 * dialog, using the inflated dialog view that ViewHolderPopN's constructor passes to
 * ButterKnife.bind; unbind sets each field back to null.
 */
package com.st.dispatch.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DispatchOrderDetailActivity$ViewHolderPopN$$ViewBinder<T extends DispatchOrderDetailActivity.ViewHolderPopN> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click listener is set here; initDialogN attaches both button actions itself. A missing or
    // wrongly typed view throws and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.cancel = null;
    target.sure = null;
    target.title = null;
    target.image = null;
  }
}
