/*
 * Binds the single tabText view of a tab row into a TabAdapter.ViewHolder, and clears it on
 * unbind. The lookup is required, so the layout must define tabText.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class TabAdapter$ViewHolder$$ViewBinder<T extends TabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabText, "field 'tabText'");
    target.tabText = finder.castView(view, R.id.tabText, "field 'tabText'");
  }

  @Override
  public void unbind(T target) {
    target.tabText = null;
  }
}
