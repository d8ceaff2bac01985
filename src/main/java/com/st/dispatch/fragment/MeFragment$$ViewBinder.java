/*
 * Wires the views of MeFragment's layout into the fragment's fields and sends clicks on six views
 * to its onUClick. bind looks up each id in the given source, casts the view to the field's type
 * and assigns it. It then gives each clickable id its own debouncing click listener, and every
 * listener forwards to the same onUClick, which tells the views apart by id. unbind clears only
 * the six view fields, so the listeners stay set on the views.
 */
package com.st.dispatch.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;

public class MeFragment$$ViewBinder<T extends com.st.dispatch.fragment.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source.
    // castView fails the same way when the found view is not of the field's type, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (RoundedImageView) finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_send_num, "field 'sendNum'");
    target.sendNum = (TextView) finder.castView(view, R.id.tv_send_num, "field 'sendNum'");
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.tvRemain = (TextView) finder.castView(view, R.id.tv_remain, "field 'tvRemain'");
    // The six clickable ids are looked up but never stored. Each gets its own
    // DebouncingOnClickListener, which drops repeat clicks that arrive in quick succession before
    // it passes the view to onUClick.
    view = finder.findRequiredView(source, R.id.tv_send_record, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_official, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_setting, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_edit, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remain, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send, "method 'onUClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onUClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released while the fragment lives on, and reading a
    // field after unbind gives null.
    target.layout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.imageView = null;
    target.sendNum = null;
    target.tvRemain = null;
  }
}
