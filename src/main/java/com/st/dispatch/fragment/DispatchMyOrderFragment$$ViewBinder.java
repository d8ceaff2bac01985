/*
 * Attaches the three views that DispatchMyOrderFragment uses to its fields. bind looks up each
 * view by resource id in source, casts it to the field's type and assigns it on target. unbind
 * clears the same three fields, so bind must run before the fragment touches them.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;

public class DispatchMyOrderFragment$$ViewBinder<T extends DispatchMyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used in the error ButterKnife raises when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.listViewPoP, "field 'listViewPoP'");
    target.listViewPoP = (ListView) finder.castView(view, R.id.listViewPoP, "field 'listViewPoP'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = (SpringView) finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (RelativeLayout) finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment no longer holds references to these views, so they can be released
    // with the layout.
    target.listViewPoP = null;
    target.springView = null;
    target.layout = null;
  }
}
