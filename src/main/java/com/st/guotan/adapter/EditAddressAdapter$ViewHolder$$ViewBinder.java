/*
 * Connects the six views of an address row to the fields of EditAddressAdapter's row holder, which
 * reaches this class through ButterKnife.bind in its constructor. bind fills the fields and unbind
 * clears them.
 */
package com.st.guotan.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.st.guotan.R;

public class EditAddressAdapter$ViewHolder$$ViewBinder<T extends EditAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id.
    // castView then converts the found view to the field's declared type, such as CheckBox for
    // defaultAddress.
    view = finder.findRequiredView(source, R.id.userNme, "field 'userNme'");
    target.userNme = finder.castView(view, R.id.userNme, "field 'userNme'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.defaultAddress, "field 'defaultAddress'");
    target.defaultAddress = finder.castView(view, R.id.defaultAddress, "field 'defaultAddress'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
    target.editor = finder.castView(view, R.id.editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    // Nulling each field lets the holder stop referring to the row's views.
    target.userNme = null;
    target.phoneNum = null;
    target.address = null;
    target.defaultAddress = null;
    target.editor = null;
    target.delete = null;
  }
}
