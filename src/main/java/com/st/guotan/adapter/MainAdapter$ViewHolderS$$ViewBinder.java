/*
 * Resolves the fifteen views of a MainAdapter product row into a ViewHolderS and releases them in
 * unbind. The row holds the product image, name, specification, unit price, quantity and order
 * total, plus the clickable container, the address text, the two action buttons and several
 * divider views. getChildView shows or hides the footer subset on each order's last product, so
 * every ID here must exist in item_main_list_son even when it is hidden.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class MainAdapter$ViewHolderS$$ViewBinder<T extends MainAdapter.ViewHolderS> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goodPicture, "field 'goodPicture'"), R.id.goodPicture, "field 'goodPicture'");
    target.goodName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodName, "field 'goodName'"), R.id.goodName, "field 'goodName'");
    target.goodDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodDetail, "field 'goodDetail'"), R.id.goodDetail, "field 'goodDetail'");
    target.goodPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodPrice, "field 'goodPrice'"), R.id.goodPrice, "field 'goodPrice'");
    target.goodNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodNum, "field 'goodNum'"), R.id.goodNum, "field 'goodNum'");
    target.goodTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goodTotalPrice, "field 'goodTotalPrice'"), R.id.goodTotalPrice, "field 'goodTotalPrice'");
    target.itemClick = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.itemClick, "field 'itemClick'"), R.id.itemClick, "field 'itemClick'");
    // view01, view02, view04 and view05 are plain View fields, so they skip castView and only
    // their presence is checked.
    target.view01 = (View) finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.location = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'");
    target.view02 = (View) finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.ByOther = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ByOther, "field 'ByOther'"), R.id.ByOther, "field 'ByOther'");
    target.ByMe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ByMe, "field 'ByMe'"), R.id.ByMe, "field 'ByMe'");
    // view03 is cast to RelativeLayout because the holder field has that type. A layout that uses
    // another view class for this ID fails here.
    target.view03 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.view03, "field 'view03'"), R.id.view03, "field 'view03'");
    target.view04 = (View) finder.findRequiredView(source, R.id.view04, "field 'view04'");
    target.view05 = (View) finder.findRequiredView(source, R.id.view05, "field 'view05'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views. bind must run again
   * before the holder is used.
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
