/*
 * Fills the widget fields of MyOrderAdapter.ViewHolderP from an inflated order header row and
 * clears them again. bind looks up each of the ten ids in the source view through the ButterKnife
 * Finder and casts each one to its field's declared type; unbind sets the same ten fields back to
 * null. ButterKnife.bind(this, view) in ViewHolderP's constructor reaches this class by its name,
 * so these ids and types have to match both the layout and the @Bind declarations there.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;

public class MyOrderAdapter$ViewHolderP$$ViewBinder<T extends MyOrderAdapter.ViewHolderP> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * binding stops at that id instead of leaving a null field. castView then narrows the found View
   * to the RoundedImageView, TextView, RelativeLayout or ImageView type that the field declares.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.timeS, "field 'timeS'");
    target.timeS = finder.castView(view, R.id.timeS, "field 'timeS'");
    view = finder.findRequiredView(source, R.id.timeE, "field 'timeE'");
    target.timeE = finder.castView(view, R.id.timeE, "field 'timeE'");
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = finder.castView(view, R.id.view01, "field 'view01'");
    view = finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = finder.castView(view, R.id.view02, "field 'view02'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  /**
   * Drops every reference that bind set, in the same order, so a holder kept after unbinding no
   * longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.content = null;
    target.time = null;
    target.price = null;
    target.timeS = null;
    target.timeE = null;
    target.view01 = null;
    target.view02 = null;
    target.label = null;
  }
}
