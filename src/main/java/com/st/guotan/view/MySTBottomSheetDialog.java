/*
 * Bottom sheet dialog that, each time it starts, opens to the full measured height of its content
 * and anchors the sheet at the top center. The setContentView overrides capture the content view,
 * and fixHeight reads it in onStart.
 */
package com.st.guotan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class MySTBottomSheetDialog extends BottomSheetDialog {

    /**
     * Set only by the setContentView overloads below; while it is null, fixHeight does nothing.
     */
    private View mContentView;
    private Context context;

    public MySTBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MySTBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        this.context = context;
    }

    protected MySTBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fixHeight();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mContentView = view;
    }

    // Peek at the content's full height and pin the sheet to the top
    private void fixHeight() {
        if (mContentView == null) {
            return;
        }
        View viewParent = (View) mContentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(viewParent);
        // Both specs of 0 mean UNSPECIFIED, so the content reports its natural height. That height
        // becomes the peek height, which shows the whole sheet at once.
        mContentView.measure(0, 0);
        behavior.setPeekHeight(mContentView.getMeasuredHeight());

        // The sheet container is a child of a CoordinatorLayout, so its params can be cast to that
        // type to change the gravity.
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) viewParent.getLayoutParams();
        coordinatorParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        viewParent.setLayoutParams(coordinatorParams);
    }
}
