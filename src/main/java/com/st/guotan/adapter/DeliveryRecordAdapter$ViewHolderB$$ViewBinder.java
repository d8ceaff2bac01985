/*
 * Fills the fields of the DeliveryRecordAdapter child-row holder from a row view. These are the
 * product name, quantity and total-price texts, the clickable container, the delivery time and
 * commission texts, and the divider and footer views that the adapter shows only under a group's
 * last product. Every id is required, and castView converts each view to its field's type.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DeliveryRecordAdapter$ViewHolderB$$ViewBinder<T extends DeliveryRecordAdapter.ViewHolderB> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodName, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.goodName, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.goodNum, "field 'goodNum'");
    target.goodNum = finder.castView(view, R.id.goodNum, "field 'goodNum'");
    view = finder.findRequiredView(source, R.id.goodTotalPrice, "field 'goodTotalPrice'");
    target.goodTotalPrice = finder.castView(view, R.id.goodTotalPrice, "field 'goodTotalPrice'");
    view = finder.findRequiredView(source, R.id.itemClick, "field 'itemClick'");
    target.itemClick = finder.castView(view, R.id.itemClick, "field 'itemClick'");
    // view01 is declared as a plain View, so the found view is stored without castView; the same
    // holds for view04 and view05.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.topText, "field 'topText'");
    target.topText = finder.castView(view, R.id.topText, "field 'topText'");
    view = finder.findRequiredView(source, R.id.bottomText, "field 'bottomText'");
    target.bottomText = finder.castView(view, R.id.bottomText, "field 'bottomText'");
    // view03 is cast because its field is declared as a LinearLayout.
    view = finder.findRequiredView(source, R.id.view03, "field 'view03'");
    target.view03 = finder.castView(view, R.id.view03, "field 'view03'");
    view = finder.findRequiredView(source, R.id.view04, "field 'view04'");
    target.view04 = view;
    view = finder.findRequiredView(source, R.id.view05, "field 'view05'");
    target.view05 = view;
  }

  /**
   * Nulling each field releases the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.goodName = null;
    target.goodNum = null;
    target.goodTotalPrice = null;
    target.itemClick = null;
    target.view01 = null;
    target.topText = null;
    target.bottomText = null;
    target.view03 = null;
    target.view04 = null;
    target.view05 = null;
  }
}
