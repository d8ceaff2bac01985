/*
 * Binds the six views of a MainDetailAdapter row, from the product image through the order total,
 * into a ViewHolder, and nulls them in unbind. Each lookup fails with the quoted field name if the
 * row layout lacks that ID or gives it a different view type.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MainDetailAdapter$ViewHolder$$ViewBinder<T extends MainDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goodPicture, "field 'goodPicture'"), R.id.goodPicture, "field 'goodPicture'");
    target.goodName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodName, "field 'goodName'"), R.id.goodName, "field 'goodName'");
    target.goodDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodDetail, "field 'goodDetail'"), R.id.goodDetail, "field 'goodDetail'");
    target.goodPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodPrice, "field 'goodPrice'"), R.id.goodPrice, "field 'goodPrice'");
    target.goodNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodNum, "field 'goodNum'"), R.id.goodNum, "field 'goodNum'");
    target.goodTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodTotalPrice, "field 'goodTotalPrice'"), R.id.goodTotalPrice, "field 'goodTotalPrice'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views. bind must run
   * again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.goodPicture = null;
    target.goodName = null;
    target.goodDetail = null;
    target.goodPrice = null;
    target.goodNum = null;
    target.goodTotalPrice = null;
  }
}
