package com.tb.framelibrary.listenerInterface;

/**
 * 标题栏点击回调
 */
public interface TitleOnClickListener {
    //左边
    void onLeftClick();

    //右边第一个
    void onRightClick();

    //右边第二个
    void onRightClickExtra();
}
