/*
 * Binds RealNamePageActivity's two text views by id to tvName and tvNum, and fails if either is
 * missing from the layout. unbind sets both back to null.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class RealNamePageActivity$$ViewBinder<T extends com.st.guotan.activity.me.RealNamePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvNum = null;
  }
}
