/*
 * Connects SelectAccountActivity's ten annotated views to its inflated layout. bind looks up each
 * required id in source, casts the view to the field's type and assigns it. Only the two radio
 * buttons, rb_wechat and rb_alipay, also get a debounced listener that calls target.onUClick.
 * unbind nulls the same fields and leaves the listeners on the views, so the fields are valid only
 * between the two calls.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class SelectAccountActivity$$ViewBinder<T extends com.st.guotan.activity.me.SelectAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holder reused for the two radio buttons, each looked up once for both its field and its
    // listener.
    View view;
    // The description names both the field and the method, so an id missing from the layout
    // reports which binding failed.
    view = (View) finder.findRequiredView(source, R.id.rb_wechat, "field 'radioWechat' and method 'onUClick'");
    target.radioWechat = finder.castView(view, R.id.rb_wechat, "field 'radioWechat'");
    // The tap reaches the activity through onUClick, not through a checked-change callback.
    // Further debounced taps are ignored until ButterKnife re-enables clicks after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_alipay, "field 'radioAlipay' and method 'onUClick'");
    target.radioAlipay = finder.castView(view, R.id.rb_alipay, "field 'radioAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    target.ll_wechat = finder.castView((View) finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'"), R.id.ll_wechat, "field 'll_wechat'");
    target.ll_alipay = finder.castView((View) finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay'"), R.id.ll_alipay, "field 'll_alipay'");
    target.ll_cards = finder.castView((View) finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards'"), R.id.ll_cards, "field 'll_cards'");
    // The field name differs from the id: listView is bound to R.id.lv.
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'listView'"), R.id.lv, "field 'listView'");
    target.tv_wechat_account = finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_account, "field 'tv_wechat_account'"), R.id.tv_wechat_account, "field 'tv_wechat_account'");
    target.tv_alipay_account = finder.castView((View) finder.findRequiredView(source, R.id.tv_alipay_account, "field 'tv_alipay_account'"), R.id.tv_alipay_account, "field 'tv_alipay_account'");
    target.tv_social = finder.castView((View) finder.findRequiredView(source, R.id.tv_social, "field 'tv_social'"), R.id.tv_social, "field 'tv_social'");
    target.ll_social = finder.castView((View) finder.findRequiredView(source, R.id.ll_social, "field 'll_social'"), R.id.ll_social, "field 'll_social'");
  }

  @Override
  public void unbind(T target) {
    // Must list every field that bind assigns, in step with bind.
    target.radioWechat = null;
    target.radioAlipay = null;
    target.ll_wechat = null;
    target.ll_alipay = null;
    target.ll_cards = null;
    target.listView = null;
    target.tv_wechat_account = null;
    target.tv_alipay_account = null;
    target.tv_social = null;
    target.ll_social = null;
  }
}
