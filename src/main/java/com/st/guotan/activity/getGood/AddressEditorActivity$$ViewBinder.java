/*
 * Binds the three address form fields and their three clear icons into the activity. Each icon
 * also gets a click listener that forwards to onUClick, and unbinding nulls all six fields.
 */
package com.st.guotan.activity.getGood;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class AddressEditorActivity$$ViewBinder<T extends AddressEditorActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.addressUserName, "field 'addressUserName'");
		target.addressUserName = (EditText) finder.castView(view, R.id.addressUserName, "field 'addressUserName'");
		view = (View) finder.findRequiredView(source, R.id.addressPhone, "field 'addressPhone'");
		target.addressPhone = (EditText) finder.castView(view, R.id.addressPhone, "field 'addressPhone'");
		view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
		target.address = (EditText) finder.castView(view, R.id.address, "field 'address'");
		// The quoted text mentions both the field and the method, so a missing id is reported
		// against both uses of this view.
		view = (View) finder.findRequiredView(source, R.id.delete1, "field 'delete1' and method 'onUClick'");
		target.delete1 = (AppCompatImageView) finder.castView(view, R.id.delete1, "field 'delete1'");
		// The debouncing listener drops rapid repeat clicks before passing the clicked view to
		// onUClick, which tells the icons apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.delete2, "field 'delete2' and method 'onUClick'");
		target.delete2 = (AppCompatImageView) finder.castView(view, R.id.delete2, "field 'delete2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.delete3, "field 'delete3' and method 'onUClick'");
		target.delete3 = (AppCompatImageView) finder.castView(view, R.id.delete3, "field 'delete3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
	}

	/**
	 * Only the field references are cleared; the click listeners set in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.addressUserName = null;
		target.addressPhone = null;
		target.address = null;
		target.delete1 = null;
		target.delete2 = null;
		target.delete3 = null;
	}
}
