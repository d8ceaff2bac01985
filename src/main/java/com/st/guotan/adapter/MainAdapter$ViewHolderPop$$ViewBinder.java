/*
 * Fills a ViewHolderPop with the title, image and the cancel and confirm text views of the popup
 * view inflated in MainAdapter.initPop, and clears them in unbind.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MainAdapter$ViewHolderPop$$ViewBinder<T extends MainAdapter.ViewHolderPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup only reads from source and writes one field, so their order does not matter. A
    // missing or mistyped ID stops binding and reports the quoted field name.
    target.cancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
    target.sure = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sure, "field 'sure'"), R.id.sure, "field 'sure'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.sure = null;
    target.title = null;
    target.image = null;
  }
}
