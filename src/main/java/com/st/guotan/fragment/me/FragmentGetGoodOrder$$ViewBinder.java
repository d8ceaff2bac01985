/*
 * Copies the list and pull-to-refresh views out of the inflated layout into the fragment's two
 * bound fields. The finder fails if either id is missing. Unbinding sets both fields back to null,
 * so the fragment no longer holds the views.
 */
package com.st.guotan.fragment.me;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;

public class FragmentGetGoodOrder$$ViewBinder<T extends FragmentGetGoodOrder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.myExpandableListView, "field 'myExpandableListView'");
      target.myExpandableListView = finder.castView(view, R.id.myExpandableListView, "field 'myExpandableListView'");
      view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
      target.springView = finder.castView(view, R.id.springView, "field 'springView'");
  }

    @Override
    public void unbind(T target) {
        target.myExpandableListView = null;
        target.springView = null;
    }

}
