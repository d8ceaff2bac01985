/*
 * Connects the six views of an order product row to the fields of GetGoodOrderAdapter's row
 * holder, which reaches this class through ButterKnife.bind in its constructor. bind fills the
 * fields and unbind clears them.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class GetGoodOrderAdapter$ViewHolder$$ViewBinder<T extends GetGoodOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the row layout lacks this id. castView
    // then converts the view to the field type: ImageView for goodPicture and TextView for the
    // rest.
    view = finder.findRequiredView(source, R.id.goodPicture, "field 'goodPicture'");
    target.goodPicture = finder.castView(view, R.id.goodPicture, "field 'goodPicture'");
    view = finder.findRequiredView(source, R.id.goodName, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.goodName, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.goodDetail, "field 'goodDetail'");
    target.goodDetail = finder.castView(view, R.id.goodDetail, "field 'goodDetail'");
    view = finder.findRequiredView(source, R.id.goodPrice, "field 'goodPrice'");
    target.goodPrice = finder.castView(view, R.id.goodPrice, "field 'goodPrice'");
    view = finder.findRequiredView(source, R.id.goodNum, "field 'goodNum'");
    target.goodNum = finder.castView(view, R.id.goodNum, "field 'goodNum'");
    view = finder.findRequiredView(source, R.id.goodTotalPrice, "field 'goodTotalPrice'");
    target.goodTotalPrice = finder.castView(view, R.id.goodTotalPrice, "field 'goodTotalPrice'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder release the row's views.
    target.goodPicture = null;
    target.goodName = null;
    target.goodDetail = null;
    target.goodPrice = null;
    target.goodNum = null;
    target.goodTotalPrice = null;
  }
}
