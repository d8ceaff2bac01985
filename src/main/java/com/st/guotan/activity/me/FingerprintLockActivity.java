/*
 * Runs a fingerprint unlock screen. On creation it checks whether a gesture password exists and is
 * switched on, to offer a gesture fallback, and then starts fingerprint authentication. Success
 * opens the main screen that matches the stored role unless that screen is already present. A
 * failed match shows a failure status and resets it after about half a second through the handler.
 * Buttons switch to gesture unlock or log out, and back needs a double press unless the intent
 * flag blocks it.
 */
package com.st.guotan.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.login.HomeActivity;
import com.st.guotan.base.MyBaseTitleLockActivity;
import com.st.guotan.util.ActivityUtil;
import com.st.guotan.util.FingerLock.view.FingerprintPasswordView;
import com.st.guotan.util.GestureLock.GestureLockViewGroup;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

/**
 * 指纹解锁
 */

public class FingerprintLockActivity extends MyBaseTitleLockActivity {
    @Bind(R.id.fingerImg)
    FingerprintPasswordView fingerImg;
    @Bind(R.id.click)
    LinearLayout click;
    @Bind(R.id.view01)
    View view01;
    @Bind(R.id.useGesture)
    TextView useGesture;

    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat managerCompat;

    /**
     * isGesture and gestureTag must both be true for the gesture fallback and its divider to be
     * shown.
     */
    private Boolean isGesture;//是否设置过手势密码
    private Boolean gestureTag;//手势密码开关
    private String role; //用户角色


    /**
     * Set from the "flag" intent extra when that extra is non-empty; the value "noBackFinger"
     * disables back.
     */
    public String noBack = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, FingerprintLockActivity.this);
        setContentView(R.layout.activity_fingerprint_lock);

        super.onCreate(savedInstanceState);

        toolBarLeftIcon.setVisibility(View.GONE);
        initCenterTextView(getResources().getString(R.string.user21))
                .setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        // 判断手势密码
        isGesture = GestureLockViewGroup.getPasswordProvider().hasPassword();
        gestureTag = spUtils.getBoolean("GT_STATUS");
        role = ShareUserInfoUtil.getInstance(true).getString("role");

        if (isGesture && gestureTag) {
            view01.setVisibility(View.VISIBLE);
            useGesture.setVisibility(View.VISIBLE);
        } else {
            view01.setVisibility(View.GONE);
            useGesture.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            noBack = getIntent().getStringExtra("flag");
        }
        // 指纹
        initFingerPrint();
    }

    private void initFingerPrint() {
        managerCompat = FingerprintManagerCompat.from(getApplicationContext());
        cancellationSignal = new CancellationSignal();
        // Authentication starts as soon as the screen is created and runs until onDestroy cancels
        // the signal.
        managerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Only error code 7 is handled: it shows the retry-later toast and closes the
                // screen. Any other error leaves the screen as it is.
                if (errMsgId == 7) {
                    Toast.makeText(context,"当前尝试次数过多，请稍后再试！！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                Toast.makeText(context,"验证成功", Toast.LENGTH_SHORT).show();
                fingerImg.setStatus(2);
                // A business role opens MainActivity when it is not already present. Any other
                // role opens Main2Activity under the same condition. If a business user's
                // MainActivity already exists, neither branch runs and the screen just finishes,
                // returning to that stack.
                if (!ActivityUtil.isExsitMianActivity(FingerprintLockActivity.this, MainActivity.class) && role.equals("business")) {
                    startActivity(new Intent(FingerprintLockActivity.this, MainActivity.class));
                    finish();
                    return;
                }
                if (!ActivityUtil.isExsitMianActivity(FingerprintLockActivity.this, Main2Activity.class) && !role.equals("business")) {
                    startActivity(new Intent(FingerprintLockActivity.this, Main2Activity.class));
                }
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                Toast.makeText(context,"验证失败", Toast.LENGTH_SHORT).show();
                fingerImg.setStatus(3);
                // The half-second wait runs off the UI thread; the message then goes to the
                // handler, which restores status 1 on the thread the handler was created on.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(handler.obtainMessage());
                    }
                }).start();
            }
        }, null);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            fingerImg.setStatus(1);
        }
    };


    @Override
    @OnClick({R.id.login, R.id.useGesture})
    protected void onUClick(View view) {
        super.onUClick(view);
        switch (view.getId()) {
            case R.id.useGesture:
                // Opens gesture unlock with code_state 0 and the "noBack" flag, then closes this
                // screen so that back cannot return here.
                startActivity(new Intent(context, GestureActivity.class).putExtra("code_state", 0).putExtra("flag", "noBack"));
                finish();
                break;
            case R.id.login:
                // Logging out clears the managed activities, opens HomeActivity and turns off both
                // the gesture and the fingerprint lock flags.
                activityManager.clearAll();
                startActivity(new Intent(context, HomeActivity.class));
                if (spUtils.getBoolean("GT_STATUS")) {
                    spUtils.putBoolean("GT_STATUS", false);
                }
                if (spUtils.getBoolean("FP_STATUS")) {
                    spUtils.putBoolean("FP_STATUS", false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending authentication, so no callback can arrive after the screen
        // is gone.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        managerCompat = null;
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        if (noBack.equals("noBackFinger")) return;
        // Two presses within 2000 ms are needed. A second press 1500 ms after the toast finishes
        // the screen and switches the gesture flag off, while one 2500 ms later only shows the
        // toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(FingerprintLockActivity.this, "再按一次取消设置!", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            spUtils.putBoolean("GT_STATUS", false);
            finish();
        }
    }
}
