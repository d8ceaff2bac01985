/*
 * Wires MainActivity's view pager and its four tab radio buttons to their layout views. All four
 * buttons send clicks to the same onUClick handler, which tells them apart by view id. Each lookup
 * is required, so a layout missing any of these ids fails at bind time. unbind nulls all five view
 * fields so the activity no longer references them.
 */
package com.st.guotan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The description names both the field and the click method, and it appears in the error
    // raised if this view is missing.
    view = finder.findRequiredView(source, R.id.radioButton01, "field 'radioButton01' and method 'onUClick'");
    target.radioButton01 = finder.castView(view, R.id.radioButton01, "field 'radioButton01'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // quick double tap reaches onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton02, "field 'radioButton02' and method 'onUClick'");
    target.radioButton02 = finder.castView(view, R.id.radioButton02, "field 'radioButton02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton03, "field 'radioButton03' and method 'onUClick'");
    target.radioButton03 = finder.castView(view, R.id.radioButton03, "field 'radioButton03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton04, "field 'radioButton04' and method 'onUClick'");
    target.radioButton04 = finder.castView(view, R.id.radioButton04, "field 'radioButton04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.radioButton01 = null;
    target.radioButton02 = null;
    target.radioButton03 = null;
    target.radioButton04 = null;
  }
}
