/*
 * Attaches the content, sure and title text views and the image view of a
 * GetGoodAdapter.ViewHolderPopX to the views found by id in the inflated dialog layout, and clears
 * all four on unbind.
 */
package com.st.dispatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class GetGoodAdapter$ViewHolderPopX$$ViewBinder<T extends GetGoodAdapter.ViewHolderPopX> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // content takes the place that cancel has in the ViewHolderPopT binder; sure, title and image
    // are looked up by the same ids there.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.sure = null;
    target.title = null;
    target.image = null;
  }
}
