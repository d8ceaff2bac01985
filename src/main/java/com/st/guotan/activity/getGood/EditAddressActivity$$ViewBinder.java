/*
 * Binds the address list and the add button into the activity and routes add-button clicks to
 * onUClick through a debouncing listener. Unbinding nulls both fields.
 */
package com.st.guotan.activity.getGood;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
		view = (View) finder.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'onUClick'");
		target.addAddress = (Button) finder.castView(view, R.id.addAddress, "field 'addAddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onUClick(clicked);
			}
		});
	}

	@Override public void unbind(T target) {
		target.listView = null;
		target.addAddress = null;
	}
}
