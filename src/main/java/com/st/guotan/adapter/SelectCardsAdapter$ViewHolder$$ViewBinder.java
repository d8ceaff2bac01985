/*
 * Binds the bank-number TextView and the RadioButton of a card row into a
 * SelectCardsAdapter.ViewHolder, and nulls both on unbind. Both lookups are required, so the
 * layout must contain tv_bank_account and rb_bank.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class SelectCardsAdapter$ViewHolder$$ViewBinder<T extends SelectCardsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted names are the Java field names, not the ids; they only appear in the error when a
    // view is missing.
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_bank_account, "field 'textView'");
    view = finder.findRequiredView(source, R.id.rb_bank, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.rb_bank, "field 'radioButton'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
    target.radioButton = null;
  }
}
