package com.st.guotan.util.GestureLock.listener;

/**
 * 设置手势密码的回调：先绘制一次，再绘制一次确认
 */
public interface SettingListener {
    /**
     * 第一次绘制完成，count 为连接的点数；返回 false 表示不接受，需重新绘制
     */
    boolean onFirstInputComplete(int count);

    /**
     * 第一次绘制被接受后的密码，每个点为 1 到 9 的数字
     */
    void onGetFirstInputPassword(String password);

    /**
     * 第二次绘制完成，matched 为与第一次是否相同（相同时已保存）
     */
    void onSecondInputComplete(boolean matched);
}
