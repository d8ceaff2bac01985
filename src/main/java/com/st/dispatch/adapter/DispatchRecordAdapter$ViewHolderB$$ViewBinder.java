/*
 * Binds the nine view fields of DispatchRecordAdapter's ViewHolderB from a child row by id,
 * failing with the quoted field name if any required view is missing. Fields declared as plain
 * View are assigned directly, while typed fields go through castView. unbind clears all nine
 * fields.
 */
package com.st.dispatch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class DispatchRecordAdapter$ViewHolderB$$ViewBinder<T extends com.st.dispatch.adapter.DispatchRecordAdapter.ViewHolderB> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodName = finder.castView((View) finder.findRequiredView(source, R.id.goodName, "field 'goodName'"), R.id.goodName, "field 'goodName'");
    target.goodNum = finder.castView((View) finder.findRequiredView(source, R.id.goodNum, "field 'goodNum'"), R.id.goodNum, "field 'goodNum'");
    target.itemClick = finder.castView((View) finder.findRequiredView(source, R.id.itemClick, "field 'itemClick'"), R.id.itemClick, "field 'itemClick'");
    // view01, view04 and view05 need no cast because their fields are typed View. view03 is a
    // LinearLayout field, so it is cast.
    target.view01 = (View) finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.topText = finder.castView((View) finder.findRequiredView(source, R.id.topText, "field 'topText'"), R.id.topText, "field 'topText'");
    target.bottomText = finder.castView((View) finder.findRequiredView(source, R.id.bottomText, "field 'bottomText'"), R.id.bottomText, "field 'bottomText'");
    target.view03 = finder.castView((View) finder.findRequiredView(source, R.id.view03, "field 'view03'"), R.id.view03, "field 'view03'");
    target.view04 = (View) finder.findRequiredView(source, R.id.view04, "field 'view04'");
    target.view05 = (View) finder.findRequiredView(source, R.id.view05, "field 'view05'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.goodName = null;
    target.goodNum = null;
    target.itemClick = null;
    target.view01 = null;
    target.topText = null;
    target.bottomText = null;
    target.view03 = null;
    target.view04 = null;
    target.view05 = null;
  }
}
