/*
 * Binds the single list of FragmentMyOrder's popup holder: bind finds listViewPoP in the inflated
 * popup view and checks that it is a ListView, and unbind nulls it so the holder no longer refers
 * to the view.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class FragmentMyOrder$ViewHolder$$ViewBinder<T extends FragmentMyOrder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewPoP, "field 'listViewPoP'");
    target.listViewPoP = (ListView) finder.castView(view, R.id.listViewPoP, "field 'listViewPoP'");
  }

  @Override
  public void unbind(T target) {
    target.listViewPoP = null;
  }
}
