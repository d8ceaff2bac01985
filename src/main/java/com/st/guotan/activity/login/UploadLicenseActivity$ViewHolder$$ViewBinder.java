/*
 * Binds the licence ViewHolder. The iv_upload view is found in the source and stored in imageView,
 * and its debounced clicks go to onUClick; unbind drops the reference.
 */
package com.st.guotan.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class UploadLicenseActivity$ViewHolder$$ViewBinder<T extends UploadLicenseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing iv_upload id makes this lookup fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'imageView' and method 'onUClick'");
    target.imageView = finder.castView(view, R.id.iv_upload, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
