/*
 * Payment-choice screen. The status bar and the layout from setLayoutId are set before
 * super.onCreate, so the base class's initData can find the pay views. initView then styles three
 * radio buttons as payment services, each with a service icon on the left and a check selector on
 * the right.
 */
package com.tb.framelibrary.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tb.framelibrary.R;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.SystemBarUtil;

/**
 * <p>描述：支付基类</p>
 */

public class BasePayActivity extends TitleBaseActivity {

    /**
     * Looked up by id in initData, so any layout returned by setLayoutId must contain these ids.
     */
    protected LinearLayout payRoot, extraLinearTop, extraLinearBottom;
    protected RadioGroup payRadioGroup;
    protected RadioButton payType01, payType02, payType03;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置全屏透明
        SystemBarUtil.alphaTopBar(R.color.colorPrimary, this);
        //设置布局
        setContentView(setLayoutId());
        super.onCreate(savedInstanceState);

    }

    /**
     * 设置布局id
     *
     * @return
     */
    protected int setLayoutId() {
        // Override to use another layout. It must still contain the ids read in initData, because
        // initView uses the payType buttons directly.
        return R.layout.frame_activity_pay;
    }

    /**
     * 初始化数据  setContentView之后
     */
    @Override
    protected void initData() {
        super.initData();
        //初始化控件
        payRoot = findViewById(R.id.payRoot);
        payType01 = findViewById(R.id.payType01);
        payType02 = findViewById(R.id.payType02);
        payType03 = findViewById(R.id.payType03);
        payRadioGroup = findViewById(R.id.payRadioGroup);
        extraLinearTop = findViewById(R.id.extraLinearTop);
        extraLinearBottom = findViewById(R.id.extraLinearBottom);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        //设置选中状态样式
        Drawable drawableSL = ContextCompat.getDrawable(this, R.drawable.select_pay_check);
        // Creates three instances of the same selector, one per button. A Drawable tracks one
        // state and one owning view, so sharing one instance would tie the check marks together.
        Drawable drawableSL1 = ContextCompat.getDrawable(this, R.drawable.select_pay_check);
        Drawable drawableSL2 = ContextCompat.getDrawable(this, R.drawable.select_pay_check);
        // setCompoundDrawables draws with the drawable's own bounds, so each drawable is sized to
        // its minimum width and height; without bounds it would not appear.
        drawableSL.setBounds(0, 0, drawableSL.getMinimumWidth(), drawableSL.getMinimumHeight());
        drawableSL1.setBounds(0, 0, drawableSL1.getMinimumWidth(), drawableSL1.getMinimumHeight());
        drawableSL2.setBounds(0, 0, drawableSL2.getMinimumWidth(), drawableSL2.getMinimumHeight());
        Drawable wxDrawable = ContextCompat.getDrawable(this, R.drawable.icon_wx_pay);
        wxDrawable.setBounds(0, 0, wxDrawable.getMinimumWidth(), wxDrawable.getMinimumHeight());
        Drawable zfbDrawable = ContextCompat.getDrawable(this, R.drawable.icon_zfb);
        zfbDrawable.setBounds(0, 0, zfbDrawable.getMinimumWidth(), zfbDrawable.getMinimumHeight());
        Drawable ysDrawable = ContextCompat.getDrawable(this, R.drawable.icon_union_pay);
        ysDrawable.setBounds(0, 0, ysDrawable.getMinimumWidth(), ysDrawable.getMinimumHeight());

        // The payment icon goes on the left and the check selector on the right; the selector
        // follows the button's checked state.
        payType01.setCompoundDrawables(wxDrawable, null, drawableSL, null);
        payType01.setText("微信");
        payType02.setText("支付宝");
        payType03.setText("银联");


        // The text size is the value DimensUtil returns for text_size30, applied as raw pixels.
        payType01.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size30));
        payType02.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size30));
        payType03.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.text_size30));
        payType01.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
        payType02.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
        payType03.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
        payType02.setCompoundDrawables(zfbDrawable, null, drawableSL1, null);
        payType03.setCompoundDrawables(ysDrawable, null, drawableSL2, null);

    }

}
