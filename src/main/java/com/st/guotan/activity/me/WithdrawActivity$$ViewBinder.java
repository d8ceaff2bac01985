/*
 * Connects WithdrawActivity's annotated view fields and its click handler to the inflated layout
 * through ButterKnife. bind looks up each view by id and casts it into the matching field on the
 * target. It also routes clicks from the submit, withdraw-all and account-select views to the
 * single onUClick method, and unbind clears the fields again.
 */
package com.st.guotan.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.st.guotan.R;

public class WithdrawActivity$$ViewBinder<T extends com.st.guotan.activity.me.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from the bound
    // layout, so every id looked up here must exist there.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_banlance, "field 'etBalance'");
    target.etBalance = finder.castView(view, R.id.et_banlance, "field 'etBalance'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_total_balance, "field 'totalBalance'");
    target.totalBalance = finder.castView(view, R.id.tv_total_balance, "field 'totalBalance'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onUClick'");
    target.tvWithdrawal = finder.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'");
    // DebouncingOnClickListener suppresses rapid repeated taps before they reach onUClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    // tv_withdrawal_all and ll_select get only a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_withdrawal_all, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.etBalance = null;
    target.ivIcon = null;
    target.totalBalance = null;
    target.tvWithdrawal = null;
    target.tvCardNum = null;
  }
}
