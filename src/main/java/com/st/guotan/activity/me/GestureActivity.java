/*
 * Drives the gesture-password screen in one of three modes taken from the launching intent:
 * verifying the stored gesture, resetting it after checking the old one, or setting it. initData
 * reads the mode into mState, sets up the title and the image-based node drawing, and registers
 * this activity as both the verify and the setting listener of the GestureLockViewGroup. The group
 * then calls onGestureVerify, onFirstInputComplete, onGetFirstInputPassword and
 * onSecondInputComplete as the user draws. The preference flags GT_STATUS and FP_STATUS are read
 * and written through spUtils, and several exits turn GT_STATUS off.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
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
import com.st.guotan.activity.login.LoginActivity;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.util.ActivityUtil;
import com.st.guotan.util.FingerLock.fingerUtil.FingerprintUtils;
import com.st.guotan.util.GestureLock.GestureLockViewGroup;
import com.st.guotan.util.GestureLock.listener.SettingListener;
import com.st.guotan.util.GestureLock.listener.VerifyListener;
import com.st.guotan.util.GestureLock.provider.nodeview.NodeViewProviderImage;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GestureActivity extends MyBaseTitleActivity implements  SettingListener, VerifyListener {

    /**
     * Current mode, one of the STATE values; it is 0 (VERIFY) until initData reads the intent
     * extra.
     */
    int mState;
    @Bind(R.id.gesture_tips)
    TextView gestureTips;
    @Bind(R.id.gesture_lock_view_group)
    GestureLockViewGroup gestureLockViewGroup;
    @Bind(R.id.click)
    LinearLayout click;
    @Bind(R.id.view02)
    LinearLayout view02;
    @Bind(R.id.view03)
    View view03;
    @Bind(R.id.useFinger)
    TextView useFinger;

    @Bind(R.id.image01)
    AppCompatImageView image01;
    @Bind(R.id.image02)
    AppCompatImageView image02;
    @Bind(R.id.image03)
    AppCompatImageView image03;
    @Bind(R.id.image04)
    AppCompatImageView image04;
    @Bind(R.id.image05)
    AppCompatImageView image05;
    @Bind(R.id.image06)
    AppCompatImageView image06;
    @Bind(R.id.image07)
    AppCompatImageView image07;
    @Bind(R.id.image08)
    AppCompatImageView image08;
    @Bind(R.id.image09)
    AppCompatImageView image09;


    /**
     * Attempt budget used only to turn the view group's lockLeftCount into the number shown in the
     * error tip.
     */
    private static int retry = 5;
    /**
     * Plain int constants for mState and the code_state extra; with SOURCE retention the
     * annotation itself is discarded by the compiler and only the constants are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {
        int VERIFY = 0;

        int RESET = 1;

        int SETTING = 2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // superclass method runs.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_gesture);
        super.onCreate(savedInstanceState);

        role = ShareUserInfoUtil.getInstance(true).getString("role");
        // The fingerprint shortcut and its divider are shown only when isFingerPwd and
        // isFingerprint both return true and the FP_STATUS preference is on; otherwise both views
        // are GONE.
        if(FingerprintUtils.isFingerPwd() && FingerprintUtils.isFingerprint() && spUtils.getBoolean("FP_STATUS")){
            useFinger.setVisibility(View.VISIBLE);
            view03.setVisibility(View.VISIBLE);
        }else{
            useFinger.setVisibility(View.GONE);
            view03.setVisibility(View.GONE);
        }
        initView();
    }

    @Override
    protected void initView() {
        // The tip text and the visibility of view02 and the click row are chosen from mState, so
        // this step depends on initData having read the mode. An mState outside the three
        // constants leaves the views as the layout has them.
        switch (mState) {
            case STATE.SETTING:
                view02.setVisibility(View.VISIBLE);
                click.setVisibility(View.GONE);
                gestureTips.setText("请输入原始手势");
                break;
            case STATE.VERIFY:
                view02.setVisibility(View.GONE);
                click.setVisibility(View.VISIBLE);
                gestureTips.setText("请绘制手势密码进行验证");
                break;
            case STATE.RESET:
                view02.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                gestureTips.setText("请输入原手势密码！");
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // A missing code_state extra falls back to VERIFY.
        mState = getIntent().getIntExtra(CODE_STATE, STATE.VERIFY);

        switch (mState) {
            case STATE.SETTING:
                initCenterTextView(getResources().getString(R.string.user14)).setTextColor(getResources().getColor(R.color.white));
                break;
            case STATE.VERIFY:
                initCenterTextView(getResources().getString(R.string.user20)).setTextColor(getResources().getColor(R.color.white));
                view02.setVisibility(View.GONE);
                break;
            case STATE.RESET:
                initCenterTextView(getResources().getString(R.string.user11)).setTextColor(getResources().getColor(R.color.white));
                break;
        }

        // The back arrow is hidden in every mode, so leaving the screen goes through
        // onBackPressed.
        toolBarLeftIcon.setVisibility(View.GONE);
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        // Gives the view group an image provider built from four background and four arrow
        // drawables.
        gestureLockViewGroup.setNodeViewProvider(new NodeViewProviderImage.Builder(this)
                .setLockIconBgDrawables(R.mipmap.round,R.mipmap.round_blue,R.mipmap.round_red,R.mipmap.lock_icon_bg_correct)
                .setLockIconArrowDrawables(R.mipmap.lock_icon_arrow_default, R.mipmap.lock_icon_arrow_moving,
                        R.mipmap.lock_icon_arrow_incorrect, R.mipmap.lock_icon_arrow_correct)
                .build());

        // Only a non-empty flag extra replaces noBack; the value "noBack" is what later disables
        // the back key.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            noBack = getIntent().getStringExtra("flag");
        }

        // Both listeners are this activity, so every callback below comes from this one view
        // group.
        gestureLockViewGroup.setVerifyListener(this);
        gestureLockViewGroup.setSettingListener(this);

    }

    /**
     * Intent extra key for the mode; GestureLockSelectActivity passes the same literal
     * "code_state".
     */
    public String CODE_STATE = "code_state";
    public String noBack = "";
    /**
     * Time of the last back press that showed the confirm toast; onBackPressed compares it against
     * a 2000 ms window.
     */
    private long exitTime = 0;
    /**
     * User role read in onCreate; the value "business" selects MainActivity over Main2Activity
     * after a successful verify.
     */
    private String role;

    @Override
    public boolean onFirstInputComplete(int count) {
        // The first drawing needs more than three nodes. A count of 4 returns true and asks for
        // the repeat drawing. A count of 3 returns false and shows a red tip asking for at least
        // four points.
        if (count > 3) {
            gestureTips.setTextColor(ContextCompat.getColor(this, R.color.darkGray));
            gestureTips.setText("请再次绘制新手势密码");
            return true;
        } else {
            gestureTips.setTextColor(ContextCompat.getColor(this, R.color.red));
            gestureTips.setText("最少连接4个点，请重新输入!");
            return false;
        }
    }

    @Override
    public void onSecondInputComplete(boolean matched) {
        // The screen is finished first. The toast that follows is chosen by mState, and VERIFY
        // shows none.
        if (matched) {
            finish();
            if (mState == STATE.RESET) {
                gestureTips.setTextColor(ContextCompat.getColor(this, R.color.darkGray));
                Toast.makeText(this, "手势密码修改成功!", Toast.LENGTH_SHORT).show();
            }
            if (mState == STATE.SETTING) {
                gestureTips.setTextColor(ContextCompat.getColor(this, R.color.darkGray));
                Toast.makeText(this, "手势密码设置成功!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A mismatch keeps the screen open, shows a red tip and shows a toast saying the
            // second drawing differs from the first.
            gestureTips.setTextColor(ContextCompat.getColor(this, R.color.red));
            Toast.makeText(this, "手势密码与第一次不同!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetFirstInputPassword(String password) {
        // Highlight the preview dot for each node of the first drawn gesture
        for (int i = 0; i < password.length(); i++) {
            // Each character is parsed as one digit, and '1' to '9' light image01 to image09, so
            // "1475" marks images 1, 4, 7 and 5. Any other digit matches no case, and a non-digit
            // character makes Integer.parseInt throw NumberFormatException.
            switch (Integer.parseInt(String.valueOf(password.charAt(i)))){
                case 1 :
                    image01.setImageResource(R.mipmap.round2_blue);
                    break;
                case 2 :
                    image02.setImageResource(R.mipmap.round2_blue);
                    break;
                case 3 :
                    image03.setImageResource(R.mipmap.round2_blue);
                    break;
                case 4 :
                    image04.setImageResource(R.mipmap.round2_blue);
                    break;
                case 5 :
                    image05.setImageResource(R.mipmap.round2_blue);
                    break;
                case 6 :
                    image06.setImageResource(R.mipmap.round2_blue);
                    break;
                case 7 :
                    image07.setImageResource(R.mipmap.round2_blue);
                    break;
                case 8 :
                    image08.setImageResource(R.mipmap.round2_blue);
                    break;
                case 9 :
                    image09.setImageResource(R.mipmap.round2_blue);
                    break;
            }
        }
    }

    @Override
    public void onGestureVerify(boolean matched, int lockLeftCount) {

        if (matched) {
            // In RESET, a correct old gesture does not close the screen. The stored password is
            // cleared, view02 is shown and the user is asked to draw a new gesture, which then
            // goes through the first and second input callbacks.
            if (mState == STATE.RESET) {
                view02.setVisibility(View.VISIBLE);
                gestureTips.setTextColor(ContextCompat.getColor(this, R.color.darkGray));
                gestureLockViewGroup.resetViewAndCleanPassword();
                gestureTips.setText("请绘制新手势密码！");
                Toast.makeText(this, "此时点击返回键可关闭手势锁!", Toast.LENGTH_SHORT).show();
            } else {
                gestureTips.setTextColor(ContextCompat.getColor(this, R.color.darkGray));
                gestureTips.setText("手势密码正确");

                // Only VERIFY navigates away; SETTING just shows the success tip here.
                if (mState == STATE.VERIFY) {
                    // A business role goes to MainActivity when none is running and returns early.
                    // Any other role goes to Main2Activity when that one is not running. If the
                    // matching screen already exists, nothing is started and this screen simply
                    // finishes.
                    if(!ActivityUtil.isExsitMianActivity(GestureActivity.this,MainActivity.class)){
                        if(role.equals("business")){
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                            return;
                        }
                    }

                    if (!ActivityUtil.isExsitMianActivity(GestureActivity.this, Main2Activity.class)) {
                       if(!role.equals("business")){
                           startActivity(new Intent(this, Main2Activity.class));
                       }
                    }
                    finish();
                }
            }
        } else {

            // A lockLeftCount from 1 to 4 keeps the user here, and the tip shows retry minus
            // lockLeftCount; for example, lockLeftCount 3 gives 5 - 3 = 2.
            if (lockLeftCount > 0 && lockLeftCount < 5) {
                int count = retry - lockLeftCount;
                gestureTips.setTextColor(Color.RED);
                gestureTips.setText("手势密码输入错误，还可以输入" + count + "次!");
            } else {
                // A lockLeftCount of 0 or less, or of 5 or more, sends the user to LoginActivity
                // with the stored role and phone. It also clears the drawn password and turns
                // GT_STATUS off before finishing.
                gestureTips.setTextColor(Color.RED);
                startActivity(new Intent(this, LoginActivity.class).putExtra("role", role)
                        .putExtra("phone",ShareUserInfoUtil.getInstance(true).getString("phone")));
                gestureLockViewGroup.resetViewAndCleanPassword();
                spUtils.putBoolean("GT_STATUS",false);
                finish();
            }
        }
    }

    //返回
    @Override
    public void onBackPressed() {
        // When noBack is "noBack", the back key does nothing.
        if (noBack.equals("noBack")) {
            // back is disabled in this mode
        } else {
            // Back must be pressed twice within 2000 ms. Starting from exitTime 0, the first press
            // shows the toast and records the time. A second press 1500 ms later turns GT_STATUS
            // off and finishes, while a press 2500 ms later only shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次取消设置!", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                spUtils.putBoolean("GT_STATUS",false);
                finish();
            }
        }
    }


    @Override
    @OnClick({R.id.login, R.id.useFinger})
    protected void onUClick(View v) {
        super.onUClick(v);
        switch (v.getId()) {
            case R.id.login:
                // Calls activityManager.clearAll() and opens HomeActivity, leaving both GT_STATUS
                // and FP_STATUS false whatever they were before.
                activityManager.clearAll();
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                if(spUtils.getBoolean("GT_STATUS")){
                    spUtils.putBoolean("GT_STATUS",false);
                }
                if(spUtils.getBoolean("FP_STATUS")){
                    spUtils.putBoolean("FP_STATUS",false);
                }

                break;
            case R.id.useFinger:
                // Opens the fingerprint screen with flag "noBackFinger" and then finishes this
                // one.
                startActivity(new Intent(getApplicationContext(), FingerprintLockActivity.class).putExtra("flag","noBackFinger"));
                finish();
                break;
        }
    }
}
