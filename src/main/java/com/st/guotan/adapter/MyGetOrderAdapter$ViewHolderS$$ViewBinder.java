/*
 * Binds the thirteen views of a product row into a ViewHolderS, one required lookup per field in
 * declaration order. A layout missing any id fails in bind rather than leaving a null field for
 * the adapter to dereference later. Views stored in typed fields go through castView. unbind nulls
 * every bound field, so bind and unbind must list the same fields.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MyGetOrderAdapter$ViewHolderS$$ViewBinder<T extends MyGetOrderAdapter.ViewHolderS> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.itemClick, "field 'itemClick'");
    target.itemClick = finder.castView(view, R.id.itemClick, "field 'itemClick'");
    // view01 is declared as a plain View in the holder, so the found view is stored as is, without
    // castView; view04 and view05 below are handled the same way.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    // view02 is a RelativeLayout field, so unlike its plain-View neighbours it still passes
    // through castView.
    view = finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = finder.castView(view, R.id.view02, "field 'view02'");
    view = finder.findRequiredView(source, R.id.lookDetail, "field 'lookDetail'");
    target.lookDetail = finder.castView(view, R.id.lookDetail, "field 'lookDetail'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.view04, "field 'view04'");
    target.view04 = view;
    view = finder.findRequiredView(source, R.id.view05, "field 'view05'");
    target.view05 = view;
  }

  /**
   * Clears all thirteen fields bound above, leaving the holder without references to the row it
   * was bound to.
   */
  @Override
  public void unbind(T target) {
    target.goodPicture = null;
    target.goodName = null;
    target.goodDetail = null;
    target.goodPrice = null;
    target.goodNum = null;
    target.goodTotalPrice = null;
    target.itemClick = null;
    target.view01 = null;
    target.view02 = null;
    target.lookDetail = null;
    target.pay = null;
    target.view04 = null;
    target.view05 = null;
  }
}
