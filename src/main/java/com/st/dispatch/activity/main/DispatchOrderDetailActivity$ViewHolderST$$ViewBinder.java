/*
 * Binds the twenty-seven views of the order bottom sheet to ViewHolderST, whose constructor passes
 * the inflated sheet layout in as source. Fields are filled one after another. Five of them
 * (viewClick, servicePhone, servicePhone1, servicePhone2 and bottomClick) also get a click
 * listener that forwards to the holder's onUClick, which picks its action by view id. unbind sets
 * every field back to null, so the holder stops referencing the sheet's views; the listeners stay
 * on the views themselves.
 */
package com.st.dispatch.activity.main;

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

public class DispatchOrderDetailActivity$ViewHolderST$$ViewBinder<T extends DispatchOrderDetailActivity.ViewHolderST> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the sheet layout has no view with the id or the view has the wrong
    // type. Because binding runs top to bottom, a failure here leaves every field after it unset.
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    // The description names both the field and onUClick, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.viewClick, "field 'viewClick' and method 'onUClick'");
    target.viewClick = finder.castView(view, R.id.viewClick, "field 'viewClick'");
    ((View) view).setOnClickListener(
              new DebouncingOnClickListener() {
          @Override
          public void doClick(
                    android.view.View p0
                    ) {
            // The debouncing listener drops a second tap that arrives before the main thread
            // enables clicks again, so a double tap toggles the sheet only once.
            target.onUClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.getText, "field 'getText'");
    target.getText = finder.castView(view, R.id.getText, "field 'getText'");
    view = finder.findRequiredView(source, R.id.get, "field 'get'");
    target.get = finder.castView(view, R.id.get, "field 'get'");
    view = finder.findRequiredView(source, R.id.receiveText, "field 'receiveText'");
    target.receiveText = finder.castView(view, R.id.receiveText, "field 'receiveText'");
    view = finder.findRequiredView(source, R.id.receive, "field 'receive'");
    target.receive = finder.castView(view, R.id.receive, "field 'receive'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.textStr, "field 'textStr'");
    target.textStr = finder.castView(view, R.id.textStr, "field 'textStr'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    // view01 is declared as a plain View, so the found view is stored without castView and any
    // view type is accepted.
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;

    view = finder.findRequiredView(source, R.id.serviceName, "field 'serviceName'");
    target.serviceName = finder.castView(view, R.id.serviceName, "field 'serviceName'");
    view = finder.findRequiredView(source, R.id.serviceName1, "field 'serviceName1'");
    target.serviceName1 = finder.castView(view, R.id.serviceName1, "field 'serviceName1'");
    view = finder.findRequiredView(source, R.id.serviceName2, "field 'serviceName2'");
    target.serviceName2 = finder.castView(view, R.id.serviceName2, "field 'serviceName2'");
    // servicePhone, servicePhone1 and servicePhone2 all share one onUClick, which tells them apart
    // by id to choose the number to dial.
    view = finder.findRequiredView(source, R.id.servicePhone, "field 'servicePhone' and method 'onUClick'");
    target.servicePhone = finder.castView(view, R.id.servicePhone, "field 'servicePhone'");
    ((View) view).setOnClickListener(
              new DebouncingOnClickListener() {
          @Override
          public void doClick(
                    android.view.View p0
                    ) {
            target.onUClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.servicePhone1, "field 'servicePhone1' and method 'onUClick'");
    target.servicePhone1 = finder.castView(view, R.id.servicePhone1, "field 'servicePhone1'");
    ((View) view).setOnClickListener(
              new DebouncingOnClickListener() {
          @Override
          public void doClick(
                    android.view.View p0
                    ) {
            target.onUClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.servicePhone2, "field 'servicePhone2' and method 'onUClick'");
    target.servicePhone2 = finder.castView(view, R.id.servicePhone2, "field 'servicePhone2'");
    ((View) view).setOnClickListener(
              new DebouncingOnClickListener() {
          @Override
          public void doClick(
                    android.view.View p0
                    ) {
            target.onUClick(p0);
          }
        });
    // serviceInfo and the serviceL1/serviceL2 rows are switched against each other by the order
    // status when the activity builds the sheet.
    view = finder.findRequiredView(source, R.id.serviceInfo, "field 'serviceInfo'");
    target.serviceInfo = finder.castView(view, R.id.serviceInfo, "field 'serviceInfo'");
    // The activity later puts a touch listener on scrollView to settle whether a vertical drag
    // moves the sheet or scrolls the content, so this field must be bound before that step.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // bottomClick is the sheet's action button; in onUClick the unfinished-order count and the
    // order status decide which dialog it opens.
    view = finder.findRequiredView(source, R.id.bottomClick, "field 'bottomClick' and method 'onUClick'");
    target.bottomClick = finder.castView(view, R.id.bottomClick, "field 'bottomClick'");
    ((View) view).setOnClickListener(
              new DebouncingOnClickListener() {
          @Override
          public void doClick(
                    android.view.View p0
                    ) {
            target.onUClick(p0);
          }
        });
    // viewB is the bottom bar that the activity's setInfo hides or shows according to the order
    // status.
    view = finder.findRequiredView(source, R.id.viewB, "field 'viewB'");
    target.viewB = finder.castView(view, R.id.viewB, "field 'viewB'");
    view = finder.findRequiredView(source, R.id.bottomRelative, "field 'bottomRelative'");
    target.bottomRelative = finder.castView(view, R.id.bottomRelative, "field 'bottomRelative'");

    view = finder.findRequiredView(source, R.id.serviceL1, "field 'serviceL1'");
    target.serviceL1 = finder.castView(view, R.id.serviceL1, "field 'serviceL1'");
    view = finder.findRequiredView(source, R.id.serviceL2, "field 'serviceL2'");
    target.serviceL2 = finder.castView(view, R.id.serviceL2, "field 'serviceL2'");
    // viewL is handled the same way as view01: it is stored as a plain View without a cast.
    view = finder.findRequiredView(source, R.id.viewL, "field 'viewL'");
    target.viewL = view;
  }

  /**
   * Clears the fields in the same order they were bound; it does not remove the click listeners
   * set in bind.
   */
  @Override
  public void unbind(T target) {
    target.viewAnimator = null;
    target.viewClick = null;
    target.orderId = null;
    target.type = null;
    target.label = null;
    target.getText = null;
    target.get = null;
    target.receiveText = null;
    target.receive = null;
    target.message = null;
    target.textStr = null;
    target.myListView = null;
    target.view01 = null;
    target.serviceName = null;
    target.serviceName1 = null;
    target.serviceName2 = null;
    target.servicePhone = null;
    target.servicePhone1 = null;
    target.servicePhone2 = null;
    target.serviceInfo = null;
    target.scrollView = null;
    target.bottomClick = null;
    target.viewB = null;
    target.bottomRelative = null;
    target.serviceL1 = null;
    target.serviceL2 = null;
    target.viewL = null;
  }
}
