/*
 * Connects BindAccountActivity's annotated view fields and its click handler to the views of the
 * activity's layout. bind finds each required view in source through the Finder and casts it into
 * the matching field. For four ids it also installs a debouncing listener that forwards to the
 * activity's onUClick. unbind later clears the same nine fields.
 */
package com.st.guotan.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_wechat_account, "field 'wechat_account'");
    target.wechat_account = finder.castView(view, R.id.tv_wechat_account, "field 'wechat_account'");
    view = finder.findRequiredView(source, R.id.tv_alipay_account, "field 'alipay_account'");
    target.alipay_account = finder.castView(view, R.id.tv_alipay_account, "field 'alipay_account'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'bank_account'");
    target.bank_account = finder.castView(view, R.id.tv_bank_account, "field 'bank_account'");
    // This one lookup serves both the layoutBank field and the click binding, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'layoutBank' and method 'onUClick'");
    target.layoutBank = finder.castView(view, R.id.ll_bank, "field 'layoutBank'");
    // Debouncing drops a repeat click that arrives before the previous one has been handled, which
    // keeps a quick double tap from starting the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_bank_card, "field 'addBank' and method 'onUClick'");
    target.addBank = finder.castView(view, R.id.tv_add_bank_card, "field 'addBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_social, "field 'll_social'");
    target.ll_social = finder.castView(view, R.id.ll_social, "field 'll_social'");
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layout_bank'");
    target.layout_bank = finder.castView(view, R.id.layout_bank, "field 'layout_bank'");
    // ll_wechat and ll_alipay have no field, so only a listener is set and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.wechat_account = null;
    target.alipay_account = null;
    target.listView = null;
    target.bank_account = null;
    target.layoutBank = null;
    target.addBank = null;
    target.layout = null;
    target.ll_social = null;
    target.layout_bank = null;
  }
}
