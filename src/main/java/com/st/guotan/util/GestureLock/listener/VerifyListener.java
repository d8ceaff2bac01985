package com.st.guotan.util.GestureLock.listener;

/**
 * 验证手势密码的回调
 */
public interface VerifyListener {
    /**
     * matched 为是否与保存的密码相同；lockLeftCount 为到目前为止连续输错的次数（正确时为 0）
     */
    void onGestureVerify(boolean matched, int lockLeftCount);
}
