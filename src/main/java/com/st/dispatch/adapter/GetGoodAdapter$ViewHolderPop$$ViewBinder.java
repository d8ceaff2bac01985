/*
 * Binds the two text views of a GetGoodAdapter.ViewHolderPop, tv_after and tv_go, by id from the
 * inflated popup layout, and unbind clears them; bind fails, naming the field, if either id is
 * missing.
 */
package com.st.dispatch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class GetGoodAdapter$ViewHolderPop$$ViewBinder<T extends GetGoodAdapter.ViewHolderPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_after, "field 'tv_after'");
    target.tv_after = finder.castView(view, R.id.tv_after, "field 'tv_after'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tv_go'");
    target.tv_go = finder.castView(view, R.id.tv_go, "field 'tv_go'");
  }

  @Override public void unbind(T target) {
    target.tv_after = null;
    target.tv_go = null;
  }
}
