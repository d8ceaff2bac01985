/*
 * Connects SearchGoodActivity's annotated view fields to its inflated layout and routes two of its
 * clicks back into it. bind looks up each required id in source, casts the view to the field's
 * declared type and assigns it. The cancel and searchClear views also get a click listener that
 * forwards to target.onUClick. unbind only nulls the same ten fields, so the fields are usable
 * only after bind and must not be read after unbind.
 */
package com.st.guotan.activity.me;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.view.SearchFlowLayout;

public class SearchGoodActivity$$ViewBinder<T extends com.st.guotan.activity.me.SearchGoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holder reused for the two views that need both a field and a click listener, so each of them
    // is looked up only once.
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout.
    // castView fails with it when the view is not of the field's type.
    target.flowLayout = finder.castView((View) finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'"), R.id.flowLayout, "field 'flowLayout'");
    target.searchRecord = finder.castView((View) finder.findRequiredView(source, R.id.searchRecord, "field 'searchRecord'"), R.id.searchRecord, "field 'searchRecord'");
    target.listLinear = finder.castView((View) finder.findRequiredView(source, R.id.listLinear, "field 'listLinear'"), R.id.listLinear, "field 'listLinear'");
    target.springView = finder.castView((View) finder.findRequiredView(source, R.id.springView, "field 'springView'"), R.id.springView, "field 'springView'");
    target.myExpandableListView = finder.castView((View) finder.findRequiredView(source, R.id.myExpandableListView, "field 'myExpandableListView'"), R.id.myExpandableListView, "field 'myExpandableListView'");
    target.search = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onUClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // ButterKnife's debouncing listener ignores further taps until the re-enable step posted by
    // the first tap has run on the main thread, so a quick double tap calls onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.clean = finder.castView((View) finder.findRequiredView(source, R.id.clean, "field 'clean'"), R.id.clean, "field 'clean'");
    view = (View) finder.findRequiredView(source, R.id.searchClear, "field 'searchClear' and method 'onUClick'");
    target.searchClear = finder.castView(view, R.id.searchClear, "field 'searchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.notice = finder.castView((View) finder.findRequiredView(source, R.id.notice, "field 'notice'"), R.id.notice, "field 'notice'");
  }

  @Override
  public void unbind(T target) {
    // This mirrors bind field for field, so a field added to bind must also be cleared here. The
    // listeners stay on the views; only the activity's references are dropped.
    target.flowLayout = null;
    target.searchRecord = null;
    target.listLinear = null;
    target.springView = null;
    target.myExpandableListView = null;
    target.search = null;
    target.cancel = null;
    target.clean = null;
    target.searchClear = null;
    target.notice = null;
  }
}
