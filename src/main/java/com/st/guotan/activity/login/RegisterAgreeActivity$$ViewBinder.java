/*
 * Binds RegisterAgreeActivity's webView field to the view with id webView, throwing if the layout
 * lacks it, and clears the field again in unbind.
 */
package com.st.guotan.activity.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class RegisterAgreeActivity$$ViewBinder<T extends RegisterAgreeActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = finder.castView(view, R.id.webView, "field 'webView'");
	}

	@Override public void unbind(T target) {
		target.webView = null;
	}
}
