/*
 * Entry screen where the user picks a role. Tapping either image opens BusinessInputPhoneActivity
 * with a "role" extra of "business" or "distributor". initData hides the toolbar's left icon, sets
 * the title and paints the toolbar white.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.SystemBarUtil;

/**
 * 入口页面
 */
public class HomeActivity extends MyBaseTitleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //顶部沉浸
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        // The layout is set before super.onCreate, so the base class's onCreate runs with this
        // content view already attached.
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setVisibility(View.GONE);
        initCenterTextView(getResources().getString(R.string.login58));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }


    @Override
    @OnClick({R.id.iv_business, R.id.iv_distributor})
    public void onUClick(View v) {
        // Both roles open the same phone-entry screen and differ only in the "role" extra; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.iv_business:
                startActivity(new Intent(context, BusinessInputPhoneActivity.class).putExtra("role", "business"));
                break;
            case R.id.iv_distributor:
                startActivity(new Intent(context, BusinessInputPhoneActivity.class).putExtra("role", "distributor"));
                break;
        }
    }
}
