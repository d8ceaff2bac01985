/*
 * Connects the five view fields of FragmentMain to views found by id in the given source, and
 * releases them again. bind looks up each id as a required view, casts it to the field's declared
 * type and assigns it. unbind sets the same five fields back to null, so the fragment keeps no
 * views after its layout is dropped.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.view.MyExpandableListView;

public class FragmentMain$$ViewBinder<T extends FragmentMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field description when the id is absent, so the
    // layout passed as source must contain all five ids.
    view = finder.findRequiredView(source, R.id.myExpandableListView, "field 'myExpandableListView'");
    target.myExpandableListView = (MyExpandableListView) finder.castView(view, R.id.myExpandableListView, "field 'myExpandableListView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (ConvenientBanner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.mainBoss, "field 'mainBoss'");
    target.mainBoss = (RelativeLayout) finder.castView(view, R.id.mainBoss, "field 'mainBoss'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (RelativeLayout) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = (SpringView) finder.castView(view, R.id.springView, "field 'springView'");
  }

  @Override public void unbind(T target) {
    target.myExpandableListView = null;
    target.banner = null;
    target.mainBoss = null;
    target.emptyView = null;
    target.springView = null;
  }
}
