/*
 * Settings screen for the app locks. close01 mirrors the GT_STATUS preference and close02 mirrors
 * FP_STATUS, both kept in an SPUtilLocks store named "ST". Toggling either box writes the new
 * value back, with a toast when it is turned off. changePw opens GestureActivity in RESET mode
 * when the password provider already holds a gesture and in SETTING mode otherwise. onResume
 * refreshes that label and the gesture checkbox.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.util.FingerLock.fingerUtil.FingerprintUtils;
import com.st.guotan.util.FingerLock.fingerUtil.SPUtilLocks;
import com.st.guotan.util.GestureLock.GestureLockViewGroup;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

public class GestureLockSelectActivity extends MyBaseTitleActivity {
    @Bind(R.id.close01)
    CheckBox close01;
    @Bind(R.id.close02)
    CheckBox close02;
    @Bind(R.id.changePw)
    TextView changePw;
    @Bind(R.id.useFingerTag)
    RelativeLayout useFingerTag;

    private SPUtilLocks spUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_gesture_lock_select);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        super.initData();

        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.user08)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        // Both boxes are set from the preferences before their listeners are attached, so these
        // initial setChecked calls write nothing back and show no toast.
        close01.setChecked(false);
        close02.setChecked(false);

        // The fingerprint row is shown only when FingerprintUtils.isFingerPwd() returns true.
        if (FingerprintUtils.isFingerPwd()) {
            useFingerTag.setVisibility(View.VISIBLE);
        } else {
            useFingerTag.setVisibility(View.GONE);
        }

        spUtils = new SPUtilLocks(this, "ST");
        if ((spUtils.getBoolean("GT_STATUS"))) {
            close01.setChecked(true);
        } else {
            close01.setChecked(false);
        }
        if ((spUtils.getBoolean("FP_STATUS"))) {
            close02.setChecked(true);
        } else {
            close02.setChecked(false);
        }

        close01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    spUtils.putBoolean("GT_STATUS", true);
                } else {
                    spUtils.putBoolean("GT_STATUS", false);
                    ToastUtils.showToastBottom(getResources().getString(R.string.user15));
                }
            }
        });

        close02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    spUtils.putBoolean("FP_STATUS", true);
                } else {
                    spUtils.putBoolean("FP_STATUS", false);
                    ToastUtils.showToastBottom(getResources().getString(R.string.user16));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label follows the same hasPassword test that onUClick uses to choose RESET or
        // SETTING.
        if (GestureLockViewGroup.getPasswordProvider().hasPassword()) {
            changePw.setText(getResources().getString(R.string.user11));
        } else {
            changePw.setText(getResources().getString(R.string.user14));
        }
        // Re-reads GT_STATUS through the spUtils created in initData, so the box follows changes
        // made while another screen was open. The listener is attached by now, so a change here
        // fires it; a flag turned off elsewhere writes false again and shows the user15 toast.
        if ((spUtils.getBoolean("GT_STATUS"))) {
            close01.setChecked(true);
        } else {
            close01.setChecked(false);
        }
    }

    @Override
    @OnClick(R.id.changePw)
    protected void onUClick(View v) {
        super.onUClick(v);
        switch (v.getId()) {
            case R.id.changePw:
                if (GestureLockViewGroup.getPasswordProvider().hasPassword()) {
                    // The mode travels as the code_state extra that GestureActivity.initData
                    // reads.
                    startActivity(new Intent(this, GestureActivity.class).putExtra("code_state", GestureActivity.STATE.RESET));
                } else {
                    startActivity(new Intent(this, GestureActivity.class).putExtra("code_state", GestureActivity.STATE.SETTING));
                }
                break;
        }
    }
}
