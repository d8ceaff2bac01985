/*
 * Connects the fragment's list and spring view to its fields. bind finds each view by id in the
 * source and casts it into the matching target field. unbind sets both fields to null so the
 * fragment stops holding those views.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;

public class DeliveryRecordFragment$$ViewBinder<T extends com.st.guotan.fragment.DeliveryRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.myExpandableListView, "field 'myExpandableListView'");
        target.myExpandableListView = finder.castView(view, R.id.myExpandableListView, "field 'myExpandableListView'");
        view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
        target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    }

    @Override
    public void unbind(T target) {
        target.myExpandableListView = null;
        target.springView = null;
    }
}
