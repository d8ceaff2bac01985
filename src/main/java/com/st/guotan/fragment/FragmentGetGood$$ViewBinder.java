/*
 * Binds the thirteen view fields of FragmentGetGood to views found by id in source, and clears
 * them again. Each view is looked up as required and then cast to its field's type. car_limit and
 * carRL also get a click listener that passes the clicked view to onUClick, which tells the two
 * apart by id. unbind sets every bound field back to null.
 */
package com.st.guotan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentGetGood$$ViewBinder<T extends com.st.guotan.fragment.FragmentGetGood> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. The text names the field in that
    // error, and castView reuses the text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.leftIcon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.leftIcon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rightIcon, "field 'rightIcon'");
    target.rightIcon = finder.castView(view, R.id.rightIcon, "field 'rightIcon'");
    // The list field listViewR is bound from the stickListView id, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.stickListView, "field 'listViewR'");
    target.listViewR = finder.castView(view, R.id.stickListView, "field 'listViewR'");
    view = finder.findRequiredView(source, R.id.car_badge, "field 'car_badge'");
    target.car_badge = finder.castView(view, R.id.car_badge, "field 'car_badge'");
    view = finder.findRequiredView(source, R.id.iv_shop_car, "field 'iv_shop_car'");
    target.iv_shop_car = finder.castView(view, R.id.iv_shop_car, "field 'iv_shop_car'");
    view = finder.findRequiredView(source, R.id.rootContainer, "field 'rootContainer'");
    target.rootContainer = finder.castView(view, R.id.rootContainer, "field 'rootContainer'");
    view = finder.findRequiredView(source, R.id.car_limit, "field 'car_limit' and method 'onUClick'");
    target.car_limit = finder.castView(view, R.id.car_limit, "field 'car_limit'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // caught up, so a fast double tap runs onUClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_nonselect, "field 'car_nonselect'");
    target.car_nonselect = finder.castView(view, R.id.car_nonselect, "field 'car_nonselect'");
    view = finder.findRequiredView(source, R.id.amount_container, "field 'amount_container'");
    target.amount_container = finder.castView(view, R.id.amount_container, "field 'amount_container'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.carRL, "field 'carRL' and method 'onUClick'");
    target.carRL = finder.castView(view, R.id.carRL, "field 'carRL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Clears the same thirteen fields bound above, so the fragment holds no views after unbind.
   */
  @Override public void unbind(T target) {
    target.springView = null;
    target.leftIcon = null;
    target.tabLayout = null;
    target.rightIcon = null;
    target.listViewR = null;
    target.car_badge = null;
    target.iv_shop_car = null;
    target.rootContainer = null;
    target.car_limit = null;
    target.car_nonselect = null;
    target.amount_container = null;
    target.tv_amount = null;
    target.carRL = null;
  }
}
