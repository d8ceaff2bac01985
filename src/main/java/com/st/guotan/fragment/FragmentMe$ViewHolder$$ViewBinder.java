/*
 * Binds the contact popup's views to FragmentMe.ViewHolder. bind looks up sureDial and casts it
 * into its field, and the cancel and confirm ids both forward clicks to the holder's onUClick,
 * which switches on the view id. unbind clears only sureDial.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class FragmentMe$ViewHolder$$ViewBinder<T extends com.st.guotan.fragment.FragmentMe.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sureDial, "field 'sureDial'");
    target.sureDial = finder.castView(view, R.id.sureDial, "field 'sureDial'");
    // Both buttons share one handler, so any new button needs its own listener here and a case in
    // onUClick.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sureDial = null;
  }
}
