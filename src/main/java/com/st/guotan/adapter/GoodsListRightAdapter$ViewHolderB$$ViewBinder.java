/*
 * Finds the required text1 view in a header row and stores it in a ViewHolderB; unbind clears that
 * reference so the holder no longer points at the view.
 */
package com.st.guotan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.view.UnderlineTextView;

public class GoodsListRightAdapter$ViewHolderB$$ViewBinder<T extends GoodsListRightAdapter.ViewHolderB> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field \'text1\'");
    target.text1 = finder.castView(view, R.id.text1, "field \'text1\'");
  }

  @Override public void unbind(T target) {
    target.text1 = null;
  }
}
