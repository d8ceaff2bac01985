/*
 * Builds a bottom sheet dialog around an inflated layout and gives subclasses show and dismiss
 * methods; subclasses reach the inflated views through boomSheetView. Each constructor stores its
 * arguments and then calls init, so a field that a subclass assigns after super is not yet set
 * while init runs. Every dismiss resets the sheet behavior to collapsed, and the sheet container
 * is made transparent so only the inflated layout's own background shows.
 */
package com.st.guotan.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.st.guotan.R;
import com.st.guotan.view.MyBottomSheetDialog;

public class BaseBottomUtil {
    protected Context context;
    protected Activity activity;
    public MyBottomSheetDialog sheetDialog;
    public View boomSheetView;
    protected BottomSheetBehavior sheetBehavior;
    private int layoutId;
    private Fragment fragment;
    /**
     * Zero means the dialog is built without a style argument; any other value is passed to the
     * dialog as its style.
     */
    private int style = 0;

    public BaseBottomUtil(Context context, int layoutId) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
        init();
    }

    public BaseBottomUtil(Context context, int layoutId, int style) {
        this.context = context;
        this.activity = (Activity) context;
        this.layoutId = layoutId;
        this.style = style;
        init();
    }

    public BaseBottomUtil(Context context, Fragment fragment, int layoutId) {
        this.context = context;
        this.activity = (Activity) context;
        this.fragment = fragment;
        this.layoutId = layoutId;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {
        // Inflated with a null parent; setContentView below supplies the parent.
        boomSheetView = LayoutInflater.from(context).inflate(layoutId, null);
        if (style == 0) {
            sheetDialog = new MyBottomSheetDialog(context);
        } else {
            sheetDialog = new MyBottomSheetDialog(context, style);
        }
        sheetDialog.setContentView(boomSheetView);
        // Must come after setContentView, because only then is the inflated view's parent the
        // sheet container that the behavior is read from.
        sheetBehavior = BottomSheetBehavior.from((View) boomSheetView.getParent());
        sheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resetting here makes the next showDialog start from the collapsed state,
                // whatever state the sheet was left in.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        View bottomSheet = sheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    public void showDialog() {
        sheetDialog.show();
    }

    public void dismissDialog() {
        sheetDialog.dismiss();
    }
}
