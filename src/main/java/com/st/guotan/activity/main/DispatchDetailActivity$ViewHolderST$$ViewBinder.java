/*
 * Binds every field of the sheet holder to its view in the sheet layout, casting each to the
 * field's type. It attaches one debouncing listener to each of eight clickable views, and each
 * listener forwards to the holder's single onUClick, which tells the views apart by id. The source
 * is the inflated sheet view passed in when the holder is built. unbind clears every reference so
 * the holder no longer keeps the sheet's views.
 */
package com.st.guotan.activity.main;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;
import com.st.guotan.view.MyListView;

/**
 * Accepts the holder type or any subclass; bind receives the holder as target and the sheet view
 * as source.
 */
public class DispatchDetailActivity$ViewHolderST$$ViewBinder<T extends DispatchDetailActivity.ViewHolderST> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners below capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from the source, so
    // the sheet layout must contain every id listed here; castView fails the same way when the
    // found view is not of the cast type.
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = (ImageView) finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    // The description names both the field and onUClick because this view is stored and also gets
    // a click listener.
    view = finder.findRequiredView(source, R.id.viewClick, "field 'viewClick' and method 'onUClick'");
    target.viewClick = (LinearLayout) finder.castView(view, R.id.viewClick, "field 'viewClick'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // first one, so a quick double tap reaches onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onUClick'");
    target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.textStr, "field 'textStr'");
    target.textStr = (TextView) finder.castView(view, R.id.textStr, "field 'textStr'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    // MyListView is the app's own list class, so the layout must use that class for this id or the
    // cast fails.
    target.myListView = (MyListView) finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    // view01 is declared as a plain View, so the found view is stored without a cast.
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.ByOtherMoney01, "field 'ByOtherMoney01'");
    target.ByOtherMoney01 = (TextView) finder.castView(view, R.id.ByOtherMoney01, "field 'ByOtherMoney01'");
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = (TextView) finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.orderCreateTime, "field 'orderCreateTime'");
    target.orderCreateTime = (TextView) finder.castView(view, R.id.orderCreateTime, "field 'orderCreateTime'");
    view = finder.findRequiredView(source, R.id.orderPayTime, "field 'orderPayTime'");
    target.orderPayTime = (TextView) finder.castView(view, R.id.orderPayTime, "field 'orderPayTime'");
    view = finder.findRequiredView(source, R.id.ByOtherMoney02, "field 'ByOtherMoney02'");
    target.ByOtherMoney02 = (TextView) finder.castView(view, R.id.ByOtherMoney02, "field 'ByOtherMoney02'");
    view = finder.findRequiredView(source, R.id.serviceName, "field 'serviceName'");
    target.serviceName = (TextView) finder.castView(view, R.id.serviceName, "field 'serviceName'");
    // Same forwarding as the others; for this id the holder's onUClick dials the deliverer's
    // phone.
    view = finder.findRequiredView(source, R.id.servicePhone, "field 'servicePhone' and method 'onUClick'");
    target.servicePhone = (TextView) finder.castView(view, R.id.servicePhone, "field 'servicePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serviceDetail, "field 'serviceDetail'");
    target.serviceDetail = (TextView) finder.castView(view, R.id.serviceDetail, "field 'serviceDetail'");
    view = finder.findRequiredView(source, R.id.rightClick, "field 'rightClick' and method 'onUClick'");
    target.rightClick = (TextView) finder.castView(view, R.id.rightClick, "field 'rightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftClick, "field 'leftClick' and method 'onUClick'");
    target.leftClick = (TextView) finder.castView(view, R.id.leftClick, "field 'leftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serviceInfo, "field 'serviceInfo'");
    target.serviceInfo = (LinearLayout) finder.castView(view, R.id.serviceInfo, "field 'serviceInfo'");
    view = finder.findRequiredView(source, R.id.contact_info, "field 'contact_info'");
    target.contact_info = (RelativeLayout) finder.castView(view, R.id.contact_info, "field 'contact_info'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The scroll view gets its touch listener later, in createBottomSheetDialog, after this
    // binding has run.
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.byMe, "field 'byMe' and method 'onUClick'");
    target.byMe = (TextView) finder.castView(view, R.id.byMe, "field 'byMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ByOther, "field 'ByOther' and method 'onUClick'");
    target.ByOther = (TextView) finder.castView(view, R.id.ByOther, "field 'ByOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // Last of the eight forwarded views; all of them share the one onUClick.
    view = finder.findRequiredView(source, R.id.bottomClick, "field 'bottomClick' and method 'onUClick'");
    target.bottomClick = (TextView) finder.castView(view, R.id.bottomClick, "field 'bottomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewB, "field 'viewB'");
    target.viewB = (LinearLayout) finder.castView(view, R.id.viewB, "field 'viewB'");
    view = finder.findRequiredView(source, R.id.bottomRelative, "field 'bottomRelative'");
    target.bottomRelative = (RelativeLayout) finder.castView(view, R.id.bottomRelative, "field 'bottomRelative'");
  }

  /**
   * Only the fields are cleared; listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.viewAnimator = null;
    target.viewClick = null;
    target.type = null;
    target.message = null;
    target.address = null;
    target.textStr = null;
    target.myListView = null;
    target.view01 = null;
    target.ByOtherMoney01 = null;
    target.orderId = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.ByOtherMoney02 = null;
    target.serviceName = null;
    target.servicePhone = null;
    target.serviceDetail = null;
    target.rightClick = null;
    target.leftClick = null;
    target.serviceInfo = null;
    target.contact_info = null;
    target.scrollView = null;
    target.byMe = null;
    target.ByOther = null;
    target.bottomClick = null;
    target.viewB = null;
    target.bottomRelative = null;
  }
}
