/*
 * Repeats MyBaseLockActivity's background check for title-bar screens, because a class can extend
 * only one of the two bases.
 */
package com.st.guotan.base;

/**
 * 带标题栏、受锁保护的界面：应用从后台回到前台时打开指纹锁或手势锁（规则见 MyBaseLockActivity）
 */
public class MyBaseTitleLockActivity extends MyBaseTitleActivity {
    private boolean isBackground;

    @Override
    protected void onStop() {
        super.onStop();
        isBackground = !MyBaseLockActivity.isAppOnForeground(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isBackground) {
            isBackground = false;
            MyBaseLockActivity.openLock(this);
        }
    }
}
