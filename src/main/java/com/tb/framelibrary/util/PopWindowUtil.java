/*
 * Wraps one PopupWindow per instance: makePopupWindow builds it and keeps it in a field that the
 * show methods and dissmiss then use, so it must run first. Calling it again replaces the field
 * without dismissing the earlier window.
 */
package com.tb.framelibrary.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗：先 makePopupWindow，再 showAtLocation / showAsDropDown，dissmiss 关闭
 */
public class PopWindowUtil {

    private PopupWindow popupWindow;

    /**
     * @param animStyle  动画样式(-1 为默认动画)
     * @param background 背景颜色或图片资源
     * @param outsideTouchable true 时可获取焦点，点击弹窗外部关闭
     */
    public PopupWindow makePopupWindow(Context context, View view, int width, int height, int animStyle,
                                       int background, boolean outsideTouchable) {
        popupWindow = new PopupWindow(view, width, height);
        popupWindow.setAnimationStyle(animStyle);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, background));
        // One flag drives both focus and outside taps: with true a tap outside closes the window,
        // with false neither is turned on.
        popupWindow.setFocusable(outsideTouchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        return popupWindow;
    }

    /**
     * 在 parent 所在窗口中按 gravity 显示，x、y 为偏移
     */
    public void showAtLocation(View parent, int x, int y, int gravity) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 同上，baseGravity 与 gravity 合并使用
     */
    public void showAtLocation(View parent, int baseGravity, int x, int y, int gravity) {
        // The gravities are OR-ed, e.g. Gravity.BOTTOM with Gravity.CENTER_HORIZONTAL centers the
        // window along the bottom edge.
        popupWindow.showAtLocation(parent, baseGravity | gravity, x, y);
    }

    /**
     * 显示在 anchor 下方
     */
    public void showAsDropDown(View anchor, int x, int y, int gravity) {
        popupWindow.showAsDropDown(anchor, x, y, gravity);
    }

    public void dissmiss() {
        // Does nothing before makePopupWindow has run or when the window is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
