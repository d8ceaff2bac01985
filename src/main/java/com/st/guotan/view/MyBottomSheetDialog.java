/*
 * Bottom sheet dialog whose window is stretched to full width and to the screen height less the
 * status bar.
 */
package com.st.guotan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.ViewGroup;
import android.view.Window;

import com.tb.framelibrary.util.ScreenUtils;
import com.tb.framelibrary.util.SystemBarUtil;

public class MyBottomSheetDialog extends BottomSheetDialog {

    /**
     * Kept for looking up the status bar height in onCreate.
     */
    private Context context;

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MyBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        this.context = context;
    }

    protected MyBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fill the screen below the status bar
        int mHeight = ScreenUtils.getScreenHeight() - SystemBarUtil.getStatusBarHeight(context);
        Window window = getWindow();
        // Example: a 1920 px screen with a 60 px status bar gives 1860. A computed 0 falls back to
        // MATCH_PARENT instead of a zero-height window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : mHeight);
    }
}
