/*
 * Fills the name, price and amountView fields of the BottomSheetAdapter row holder from a row
 * view, and clears them again on unbind. findRequiredView fails with the given field description
 * if an id is absent, and castView converts the view to the field's declared type.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.view.AmountView;

public class BottomSheetAdapter$ViewHolder$$ViewBinder<T extends BottomSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.amountView, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amountView, "field 'amountView'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.amountView = null;
  }
}
