/*
 * Looks up the required inputText view in the given source, casts it and stores it on the
 * ReportActivity target; unbind later clears that field again.
 */
package com.st.guotan.activity.main;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.inputText, "field 'inputText'");
    target.inputText = finder.castView(view, R.id.inputText, "field 'inputText'");
  }

  @Override public void unbind(T target) {
    target.inputText = null;
  }
}
