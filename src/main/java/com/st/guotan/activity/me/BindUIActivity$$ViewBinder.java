/*
 * Looks up the view with id ll_content in the source, casts it to LinearLayout and stores it in
 * the activity's ll_content field on bind; unbind clears that field again.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class BindUIActivity$$ViewBinder<T extends BindUIActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override public void unbind(T target) {
    target.ll_content = null;
  }
}
