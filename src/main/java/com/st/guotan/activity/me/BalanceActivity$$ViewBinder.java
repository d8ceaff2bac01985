/*
 * Binds the five views BalanceActivity uses: the SpringView, the RecyclerView at rv, the filter
 * and withdrawal texts and the balance text. tv_filter and tv_withdrawal each also get a
 * debouncing click listener that calls onUClick, which tells them apart by view id. unbind nulls
 * all five fields but leaves both listeners set on their views.
 */
package com.st.guotan.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    // Layout id rv maps to the field named recyclerView. The description string names that field
    // in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    // This one view is both stored in tv_filter and given a listener, which is why its description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onUClick'");
    target.tv_filter = finder.castView(view, R.id.tv_filter, "field 'tv_filter'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'onUClick'");
    target.tv_withdrawal = finder.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
  }

  @Override public void unbind(T target) {
    target.springView = null;
    target.recyclerView = null;
    target.tv_filter = null;
    target.tv_withdrawal = null;
    target.tvBalance = null;
  }
}
