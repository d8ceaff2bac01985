/*
 * Binds the avatar, name and time views of a MainAdapter group row into a ViewHolderP by ID, and
 * unbind nulls those fields again.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;

public class MainAdapter$ViewHolderP$$ViewBinder<T extends MainAdapter.ViewHolderP> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the ID is absent from source, and
   * castView fails the same way if the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.image = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.time = null;
  }
}
