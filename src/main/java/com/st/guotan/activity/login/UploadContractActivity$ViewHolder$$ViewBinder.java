/*
 * Wires the contract ViewHolder to its layout. Each of the two contract image ids is looked up in
 * the source view, cast into the holder's field, and given a debouncing click listener that calls
 * onUClick; unbind clears both fields.
 */
package com.st.guotan.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class UploadContractActivity$ViewHolder$$ViewBinder<T extends UploadContractActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the quoted description when the view has no such id, so
    // both ids must stay in activity_upload_contract.
    view = finder.findRequiredView(source, R.id.iv_contract_one, "field 'ivOne' and method 'onUClick'");
    target.ivOne = finder.castView(view, R.id.iv_contract_one, "field 'ivOne'");
    // Both images share onUClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_contract_two, "field 'ivTwo' and method 'onUClick'");
    target.ivTwo = finder.castView(view, R.id.iv_contract_two, "field 'ivTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivOne = null;
    target.ivTwo = null;
  }
}
