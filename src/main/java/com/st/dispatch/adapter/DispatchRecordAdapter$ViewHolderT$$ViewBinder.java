/*
 * Binds the image, name and time fields of DispatchRecordAdapter's ViewHolderT from a group header
 * view by id, each cast to its field type, and unbind sets all three back to null.
 */
package com.st.dispatch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DispatchRecordAdapter$ViewHolderT$$ViewBinder<T extends com.st.dispatch.adapter.DispatchRecordAdapter.ViewHolderT> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // image is declared as a RoundedImageView, so castView returns that type.
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.time = null;
  }
}
