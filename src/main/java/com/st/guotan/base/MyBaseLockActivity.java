/*
 * Puts up a lock screen when the app returns from the background. onStop records whether the whole
 * app, not just this screen, has left the foreground, and onRestart then opens the lock once and
 * clears the mark. The two static helpers are package-private so that MyBaseTitleLockActivity,
 * which cannot extend this class, can reuse them.
 */
package com.st.guotan.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.st.guotan.activity.me.FingerprintLockActivity;
import com.st.guotan.activity.me.GestureActivity;
import com.st.guotan.util.FingerLock.fingerUtil.FingerprintUtils;
import com.st.guotan.util.FingerLock.fingerUtil.SPUtilLocks;
import com.st.guotan.util.GestureLock.GestureLockViewGroup;
import com.tb.framelibrary.base.BaseActivity;

import java.util.List;

/**
 * 受锁保护的界面：应用从后台回到前台时，按启动页的规则打开指纹锁或手势锁
 */
public class MyBaseLockActivity extends BaseActivity {
    /**
     * 本界面停止时应用已退到后台
     */
    private boolean isBackground;

    @Override
    protected void onStop() {
        super.onStop();
        // Checked on every stop. Moving to another screen of the same app keeps the process in the
        // foreground, so isBackground stays false and no lock follows.
        isBackground = !isAppOnForeground(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isBackground) {
            // Cleared before the lock opens, so one return from the background opens it only once.
            isBackground = false;
            openLock(this);
        }
    }

    /**
     * 应用的进程是否在前台
     */
    static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A missing process list counts as background, so the lock opens on the next restart.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 与 SplashActivity 相同：本机支持指纹且开了指纹锁时用指纹锁，否则有手势密码且开了手势锁时用手势锁
     */
    static void openLock(Activity activity) {
        SPUtilLocks spUtilLock = new SPUtilLocks(activity, "ST");
        // The fingerprint branch takes priority. When its three checks pass but this activity is
        // already FingerprintLockActivity, nothing is started and the gesture lock is not tried
        // either.
        if (FingerprintUtils.isFingerPwd() && FingerprintUtils.isFingerprint() && spUtilLock.getBoolean("FP_STATUS")) {
            // 指纹锁界面自己回到前台时仍在验证，不再叠一个
            if (!(activity instanceof FingerprintLockActivity)) {
                activity.startActivity(new Intent(activity, FingerprintLockActivity.class).putExtra("flag", "noBackFinger"));
            }
        } else if (GestureLockViewGroup.getPasswordProvider().hasPassword() && spUtilLock.getBoolean("GT_STATUS")) {
            activity.startActivity(new Intent(activity, GestureActivity.class)
                    .putExtra("code_state", 0)
                    .putExtra("flag", "noBack"));
        }
    }
}
