/*
 * Binds the six views of a search result row into a SearchListAdapter.ViewHolder, and clears them
 * again on unbind. Each field is first looked up by id in the row view and then cast to the
 * field's declared type. If any id is absent from the layout, ButterKnife's required lookup fails
 * and names the quoted field in its error.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.view.SearchFlowLayout;

public class SearchListAdapter$ViewHolder$$ViewBinder<T extends SearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All six lookups are required, so the item layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.quality, "field 'quality'");
    target.quality = finder.castView(view, R.id.quality, "field 'quality'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.sale, "field 'sale'");
    target.sale = finder.castView(view, R.id.sale, "field 'sale'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.picture = null;
    target.content = null;
    target.quality = null;
    target.price = null;
    target.sale = null;
    target.num = null;
  }
}
