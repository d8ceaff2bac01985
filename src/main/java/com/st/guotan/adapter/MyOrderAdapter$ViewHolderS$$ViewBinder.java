/*
 * Connects the widgets of a product row to MyOrderAdapter.ViewHolderS and disconnects them again.
 * bind resolves fifteen ids through the Finder, each one required, and unbind nulls the same
 * fifteen fields. MyOrderAdapter.getChildView later fills or toggles every one of these views, so
 * an id renamed here or in the layout breaks binding for every child row.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.st.guotan.R;

public class MyOrderAdapter$ViewHolderS$$ViewBinder<T extends MyOrderAdapter.ViewHolderS> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Product image, name, specification, unit price, quantity and order total come first;
    // getChildView writes to each of them on every child bind.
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
    // view01, view02, view04 and view05 are declared as plain View in ViewHolderS, so the found
    // view is stored without a castView step; the adapter only changes their visibility.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = view;
    view = finder.findRequiredView(source, R.id.ByOther, "field 'ByOther'");
    target.ByOther = finder.castView(view, R.id.ByOther, "field 'ByOther'");
    view = finder.findRequiredView(source, R.id.ByMe, "field 'ByMe'");
    target.ByMe = finder.castView(view, R.id.ByMe, "field 'ByMe'");
    view = finder.findRequiredView(source, R.id.view03, "field 'view03'");
    target.view03 = finder.castView(view, R.id.view03, "field 'view03'");
    view = finder.findRequiredView(source, R.id.view04, "field 'view04'");
    target.view04 = view;
    view = finder.findRequiredView(source, R.id.view05, "field 'view05'");
    target.view05 = view;
  }

  /**
   * Clears the fifteen references in the order bind set them, including the plain View fields that
   * were stored without a cast.
   */
  @Override public void unbind(T target) {
    target.goodPicture = null;
    target.goodName = null;
    target.goodDetail = null;
    target.goodPrice = null;
    target.goodNum = null;
    target.goodTotalPrice = null;
    target.itemClick = null;
    target.view01 = null;
    target.location = null;
    target.view02 = null;
    target.ByOther = null;
    target.ByMe = null;
    target.view03 = null;
    target.view04 = null;
    target.view05 = null;
  }
}
