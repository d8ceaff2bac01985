/*
 * Shows a 4-second splash with a fade-in and a countdown label, then sends the user onward. With
 * no saved login JSON for the stored role it opens HomeActivity; otherwise it calls jump. jump
 * parses the JSON and, for a returning user, opens the fingerprint lock, the gesture lock or the
 * role's main screen, in that order of preference. A first login goes to HomeActivity. Navigation
 * happens when the fade ends or when the countdown label is tapped.
 */
package com.st.guotan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.R;
import com.st.guotan.activity.login.HomeActivity;
import com.st.guotan.activity.me.FingerprintLockActivity;
import com.st.guotan.activity.me.GestureActivity;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.FingerLock.fingerUtil.FingerprintUtils;
import com.st.guotan.util.FingerLock.fingerUtil.SPUtilLocks;
import com.st.guotan.util.GestureLock.GestureLockViewGroup;
import com.tb.framelibrary.base.BaseActivity;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {
	@Bind(R.id.splash)
	LinearLayout splash;
	@Bind(R.id.startUpTime)
	TextView startUpTime;

	private CountDownTimer countDownTimer;
	private AlphaAnimation alpha;
	private SPUtils spUtils;
	private String role;
	/**
	 * Saved login info for the stored role. It stays null when no role is saved, which sends the
	 * user to HomeActivity.
	 */
	private String json;
	private SPUtilLocks spUtilLock;

	private void startAnim() {
		//初始化动画
		alpha = new AlphaAnimation(0.5f, 1.0f);
		//初始化时间
		alpha.setDuration(4000);
		//保持动画在末尾
		alpha.setFillAfter(true);
		//加动画监听
		alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//动画结束后跳转
				if (!StringUtils.isEmpty(json)) {
					jump(json);
					finish();
				} else {
					startActivity(new Intent(SplashActivity.this, HomeActivity.class));
					finish();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		splash.startAnimation(alpha);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SystemBarUtil.alphaTopBar(R.color.transparent, this);
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		startUpTime.setVisibility(View.VISIBLE);
		// Ticks every 1000 ms over 4000 ms. The label shows whole seconds left, e.g. 3999 ms shows
		// 3 because integer division drops the remainder.
		countDownTimer = new CountDownTimer(4000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				startUpTime.setText(SpannableStringUtils.getBuilder("跳过 ").setForegroundColor(context.getResources().getColor(R.color.white))
						.append(millisUntilFinished / 1000 + "").setForegroundColor(context.getResources().getColor(R.color.mainTypeLine)).setProportion(1.2f).create());
			}

			@Override
			public void onFinish() {
				// Writes 0 explicitly, since the last tick does not land exactly on 0.
				startUpTime.setText(SpannableStringUtils.getBuilder("跳过 ").setForegroundColor(context.getResources().getColor(R.color.white))
						.append("0").setForegroundColor(context.getResources().getColor(R.color.mainTypeLine)).setProportion(1.2f).create());
			}
		};
		countDownTimer.start();
		startAnim();
		//获取用户角色
		role = ShareUserInfoUtil.getInstance(true).getString("role");
		if (!StringUtils.isEmpty(role)) {
			//获取用户信息
			if (role.equals("business")) {
				spUtils = new SPUtils("userInfo");
				json = spUtils.getString("userInfo");
			} else {
				spUtils = new SPUtils("delivererInfo");
				json = spUtils.getString("delivererInfo");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from updating the label after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@OnClick(R.id.startUpTime)
	@Override
	protected void onUClick(View v) {
		super.onUClick(v);
		// Skipping navigates here, so the fade's end must not navigate again.
		alpha.setAnimationListener(null);
		if (!StringUtils.isEmpty(json)) {
			jump(json);
			finish();
		} else {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		}
	}

	private void jump(String json) {
		// A returning user (isFirstLogin false) goes through the lock checks; a first login goes
		// to HomeActivity.
		boolean isFirst = new Gson().fromJson(json, LoginInfo.class).isFirstLogin();
		if (!isFirst) {
			spUtilLock = new SPUtilLocks(getApplicationContext(), "ST");
			Boolean hasPassword = GestureLockViewGroup.getPasswordProvider().hasPassword();
			Boolean status = spUtilLock.getBoolean("GT_STATUS");
			//判断本机是否支持指纹
			if (FingerprintUtils.isFingerPwd() && FingerprintUtils.isFingerprint()) {
				if (spUtilLock.getBoolean("FP_STATUS")) {
					startActivity(new Intent(this, FingerprintLockActivity.class).putExtra("flag", "noBackFinger"));
					return;
				}
			}
			//再判断采用何种解锁方式（手势）
			if (hasPassword && status) {
				startActivity(new Intent(this, GestureActivity.class)
						.putExtra("code_state", 0)
						.putExtra("flag", "noBack"));
			} else {
				// role is non-empty here because jump runs only when json is non-empty, and json
				// is set only when a role was found.
				if (role.equals("business")) {
					startActivity(new Intent(this,  MainActivity.class));
				} else {
					startActivity(new Intent(this, Main2Activity.class));
				}
			}
		} else {
			startActivity(new Intent(this, HomeActivity.class));
		}
	}
}
