/*
 * Connects ByOtherActivity's view fields to the views in its layout by resource id. It also sends
 * clicks on the confirm button and on the amount-clear icon to the activity's onUClick. bind must
 * run before the activity touches any of these fields. unbind sets the same twelve fields back to
 * null, so the activity holds no views afterwards.
 */
package com.st.guotan.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;
import com.st.guotan.view.MyListView;

public class ByOtherActivity$$ViewBinder<T extends ByOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source.
    // castView converts the view to the field's declared type. A layout that lacks any of these
    // ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.inputMoney, "field 'inputMoney'");
    target.inputMoney = finder.castView(view, R.id.inputMoney, "field 'inputMoney'");
    view = finder.findRequiredView(source, R.id.inputContent, "field 'inputContent'");
    target.inputContent = finder.castView(view, R.id.inputContent, "field 'inputContent'");
    view = finder.findRequiredView(source, R.id.wordLimit, "field 'wordLimit'");
    target.wordLimit = finder.castView(view, R.id.wordLimit, "field 'wordLimit'");
    view = finder.findRequiredView(source, R.id.sureByOther, "field 'sureByOther' and method 'onUClick'");
    target.sureByOther = finder.castView(view, R.id.sureByOther, "field 'sureByOther'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap on
    // the confirm button reaches onUClick once. onUClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.byOtherBoss, "field 'byOtherBoss'");
    target.byOtherBoss = finder.castView(view, R.id.byOtherBoss, "field 'byOtherBoss'");
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.orderCreateTime, "field 'orderCreateTime'");
    target.orderCreateTime = finder.castView(view, R.id.orderCreateTime, "field 'orderCreateTime'");
    view = finder.findRequiredView(source, R.id.orderPayTime, "field 'orderPayTime'");
    target.orderPayTime = finder.castView(view, R.id.orderPayTime, "field 'orderPayTime'");
    // The clear icon shares onUClick with sureByOther, and both listeners pass the clicked view
    // through unchanged.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onUClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set; the order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.message = null;
    target.address = null;
    target.myListView = null;
    target.inputMoney = null;
    target.inputContent = null;
    target.wordLimit = null;
    target.sureByOther = null;
    target.byOtherBoss = null;
    target.orderId = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.delete = null;
  }
}
