/*
 * Fills the four view fields of DispatchOrderAdapter's ViewHolder from an inflated row by id, each
 * cast to its declared field type, and fails with the quoted field name if a required view is
 * missing. unbind sets all four back to null, so the holder stops referencing that row's views.
 */
package com.st.dispatch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DispatchOrderAdapter$ViewHolder$$ViewBinder<T extends com.st.dispatch.adapter.DispatchOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodPicture = finder.castView((View) finder.findRequiredView(source, R.id.goodPicture, "field 'goodPicture'"), R.id.goodPicture, "field 'goodPicture'");
    target.goodName = finder.castView((View) finder.findRequiredView(source, R.id.goodName, "field 'goodName'"), R.id.goodName, "field 'goodName'");
    target.goodDetail = finder.castView((View) finder.findRequiredView(source, R.id.goodDetail, "field 'goodDetail'"), R.id.goodDetail, "field 'goodDetail'");
    target.num = finder.castView((View) finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
  }

  @Override public void unbind(T target) {
    target.goodPicture = null;
    target.goodName = null;
    target.goodDetail = null;
    target.num = null;
  }
}
