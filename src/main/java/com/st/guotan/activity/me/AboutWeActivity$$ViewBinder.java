/*
 * Binds tvPhone to the tv_phone view of an AboutWeActivity. Clicks on tv_invite_friends go to its
 * onUClick through a DebouncingOnClickListener, which drops taps that come too quickly after one
 * another.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class AboutWeActivity$$ViewBinder<T extends AboutWeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_invite_friends, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared here; the click listener set on tv_invite_friends stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
  }
}
