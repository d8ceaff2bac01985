/*
 * Attaches the expandable list and the SpringView of DispatchRecordFragment to its fields. bind
 * finds each view by resource id in source, casts it and assigns it on target. unbind sets both
 * fields back to null.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;

public class DispatchRecordFragment$$ViewBinder<T extends DispatchRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myExpandableListView, "field 'myExpandableListView'");
    target.myExpandableListView = (ExpandableListView) finder.castView(view, R.id.myExpandableListView, "field 'myExpandableListView'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = (SpringView) finder.castView(view, R.id.springView, "field 'springView'");
  }

  @Override
  public void unbind(T target) {
    // Clears both view references so the fragment keeps no views after unbinding.
    target.myExpandableListView = null;
    target.springView = null;
  }
}
