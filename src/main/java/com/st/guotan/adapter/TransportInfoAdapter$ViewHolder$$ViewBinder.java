/*
 * Binds the time1, time2 and address TextViews of a tracking row into a
 * TransportInfoAdapter.ViewHolder, and nulls them on unbind. Each lookup is required and cast to
 * the declared field type. The layout must hold all three ids.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class TransportInfoAdapter$ViewHolder$$ViewBinder<T extends TransportInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override
  public void unbind(T target) {
    target.time1 = null;
    target.time2 = null;
    target.address = null;
  }
}
