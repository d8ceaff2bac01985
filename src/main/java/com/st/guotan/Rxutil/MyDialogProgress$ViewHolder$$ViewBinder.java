/*
 * ButterKnife binder that fills a MyDialogProgress.ViewHolder's image and text fields with views
 * looked up by resource id, and clears both on unbind.
 */
package com.st.guotan.Rxutil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MyDialogProgress$ViewHolder$$ViewBinder<T extends MyDialogProgress.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the dialog layout must contain both views.
    view = finder.findRequiredView(source, R.id.dialogImage, "field 'dialogImage'");
    target.dialogImage = (ImageView) finder.castView(view, R.id.dialogImage, "field 'dialogImage'");
    view = finder.findRequiredView(source, R.id.loadingText, "field 'loadingText'");
    target.loadingText = (TextView) finder.castView(view, R.id.loadingText, "field 'loadingText'");
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.dialogImage = null;
    target.loadingText = null;
  }
}
