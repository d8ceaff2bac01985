/*
 * Finds the start screen's image view and carousel banner by resource id inside the given source
 * and stores them in the activity's fields. Unbinding sets both fields back to null.
 */
package com.st.guotan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.st.guotan.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is missing from source, and the quoted text names the
		// field in that error; castView then checks the view's type.
		view = (View) finder.findRequiredView(source, R.id.startUpImage, "field 'startUpImage'");
		target.startUpImage = (ImageView) finder.castView(view, R.id.startUpImage, "field 'startUpImage'");
		view = (View) finder.findRequiredView(source, R.id.guideConvenientBanner, "field 'banner'");
		target.banner = (ConvenientBanner) finder.castView(view, R.id.guideConvenientBanner, "field 'banner'");
	}

	@Override public void unbind(T target) {
		target.startUpImage = null;
		target.banner = null;
	}
}
