/*
 * Fills the content, tvAfter and tvGo text views of FragmentMain.ViewHolder from the inflated lock
 * prompt and nulls them on unbind. Each of the three is a required lookup, so the pop_lock layout
 * passed as source must contain all their ids.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class FragmentMain$ViewHolder$$ViewBinder<T extends FragmentMain.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_after, "field 'tvAfter'");
    target.tvAfter = (TextView) finder.castView(view, R.id.tv_after, "field 'tvAfter'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'");
    target.tvGo = (TextView) finder.castView(view, R.id.tv_go, "field 'tvGo'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.tvAfter = null;
    target.tvGo = null;
  }
}
