/*
 * Binds the contact popup's views to MeFragment.ViewHolder. The sureDial text view is stored, and
 * the cancel and confirm ids each get a debouncing listener that forwards to the holder's
 * onUClick, which tells them apart by id. If either id is missing from the popup layout, bind
 * fails, and unbind clears only sureDial.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class MeFragment$ViewHolder$$ViewBinder<T extends com.st.dispatch.fragment.MeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sureDial, "field 'sureDial'");
    target.sureDial = (TextView) finder.castView(view, R.id.sureDial, "field 'sureDial'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sureDial = null;
  }
}
