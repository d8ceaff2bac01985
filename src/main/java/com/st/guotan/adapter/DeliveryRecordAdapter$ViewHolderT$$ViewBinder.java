/*
 * Binds the group-header holder of DeliveryRecordAdapter. The rounded avatar image and the name
 * and time texts are each required by id and cast to their field types; unbind clears all three
 * references.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;

public class DeliveryRecordAdapter$ViewHolderT$$ViewBinder<T extends DeliveryRecordAdapter.ViewHolderT> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.time = null;
  }
}
