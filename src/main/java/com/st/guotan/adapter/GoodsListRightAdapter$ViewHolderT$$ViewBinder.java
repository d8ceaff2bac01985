/*
 * Looks up each product row's child views by id and stores them in a ViewHolderT, casting each one
 * to the type of its holder field; unbind nulls every field that bind set.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.view.AmountView;
import com.st.guotan.view.SearchFlowLayout;

public class GoodsListRightAdapter$ViewHolderT$$ViewBinder<T extends GoodsListRightAdapter.ViewHolderT> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row view, so all seven ids must exist in
   * the row layout used with ViewHolderT.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field \'picture\'");
    target.picture = finder.castView(view, R.id.picture, "field \'picture\'");
    view = finder.findRequiredView(source, R.id.content, "field \'content\'");
    target.content = finder.castView(view, R.id.content, "field \'content\'");
    view = finder.findRequiredView(source, R.id.view, "field \'view\'");
    // The view field is declared as a plain View, so it is stored without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.quality, "field \'quality\'");
    target.quality = finder.castView(view, R.id.quality, "field \'quality\'");
    view = finder.findRequiredView(source, R.id.sale, "field \'sale\'");
    target.sale = finder.castView(view, R.id.sale, "field \'sale\'");
    view = finder.findRequiredView(source, R.id.price, "field \'price\'");
    target.price = finder.castView(view, R.id.price, "field \'price\'");
    view = finder.findRequiredView(source, R.id.amountView, "field \'amountView\'");
    target.amountView = finder.castView(view, R.id.amountView, "field \'amountView\'");
  }

  @Override public void unbind(T target) {
    target.picture = null;
    target.content = null;
    target.view = null;
    target.quality = null;
    target.sale = null;
    target.price = null;
    target.amountView = null;
  }
}
