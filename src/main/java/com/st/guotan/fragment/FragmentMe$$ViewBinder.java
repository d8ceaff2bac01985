/*
 * Wires the views of the agent profile screen to FragmentMe. bind looks up nine views by id in
 * source and stores each one, cast to the field's type, in the matching field of target. It then
 * attaches click listeners to eight more ids, and all of them call target.onUClick, which tells
 * them apart by view id. unbind clears only the nine view fields, so the click listeners stay on
 * their views. bind must run before FragmentMe reads any of those fields, and after unbind the
 * fields are null again.
 */
package com.st.guotan.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.doublewave.DoubleWaveView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;

public class FragmentMe$$ViewBinder<T extends com.st.guotan.fragment.FragmentMe> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its error message is built
    // from the quoted description. A layout missing any of these ids therefore breaks binding
    // instead of leaving a null field. castView then turns the found view into the field's
    // declared type, here RoundedImageView.
    view = finder.findRequiredView(source, R.id.image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_send_num, "field 'sendNum'");
    target.sendNum = finder.castView(view, R.id.tv_send_num, "field 'sendNum'");
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'remain'");
    target.remain = finder.castView(view, R.id.tv_remain, "field 'remain'");
    view = finder.findRequiredView(source, R.id.cb_delivery_state, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cb_delivery_state, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.waveView, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.waveView, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_online_store, "method 'onUClick'");
    // Each click target gets its own DebouncingOnClickListener that forwards to the single
    // onUClick. target is declared final so these anonymous listeners can call it. Adding a
    // clickable id means adding both a listener here and a case in onUClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_record, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stock_order, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_official, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_setting, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_edit, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remain, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on their views and keep
   * a reference to target for as long as those views live.
   */
  @Override
  public void unbind(T target) {
    target.headImage = null;
    target.tvName = null;
    target.tvPhone = null;
    target.sendNum = null;
    target.remain = null;
    target.checkBox = null;
    target.waveView = null;
    target.tvLocation = null;
    target.layout = null;
  }
}
