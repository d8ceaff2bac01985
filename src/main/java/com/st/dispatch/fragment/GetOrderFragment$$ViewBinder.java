/*
 * Binds the five views of GetOrderFragment's layout to its fields. bind looks up each id in the
 * source view and casts it into the matching field of the target. unbind nulls those same fields,
 * so the fragment keeps no view reference after teardown.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.view.MyListView;

public class GetOrderFragment$$ViewBinder<T extends GetOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so all
    // five ids must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.mainBoss, "field 'mainBoss'");
    target.mainBoss = finder.castView(view, R.id.mainBoss, "field 'mainBoss'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.myListView = null;
    target.banner = null;
    target.mainBoss = null;
    target.springView = null;
    target.emptyView = null;
  }
}
