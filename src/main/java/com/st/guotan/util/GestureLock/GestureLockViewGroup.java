/*
 * Lays out nine node views in a square 3x3 grid, tracks which nodes a finger passes over, and
 * turns their touch order into a digit string. When the finger lifts, the string is either checked
 * against the saved password or, when none is saved, run through a two-pass set-and-confirm flow.
 * The result recolors the nodes and the line, and the path clears 600 ms later.
 * setNodeViewProvider must be called first, because an empty node list makes onTouchEvent ignore
 * touches.
 */
package com.st.guotan.util.GestureLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.st.guotan.util.GestureLock.listener.SettingListener;
import com.st.guotan.util.GestureLock.listener.VerifyListener;
import com.st.guotan.util.GestureLock.nodeview.GestureLockNodeView;
import com.st.guotan.util.GestureLock.provider.nodeview.NodeViewProvider;
import com.st.guotan.util.GestureLock.provider.password.PasswordProvider;
import com.st.guotan.util.GestureLock.provider.password.SharedPreferencesPasswordProvider;
import com.tb.framelibrary.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势锁。已保存密码时为验证模式（VerifyListener），否则为设置模式：先绘制一次，
 * 再绘制一次确认，相同则保存（SettingListener）。密码为所连点的序号 1 到 9 组成的字符串。
 */
public class GestureLockViewGroup extends ViewGroup {
    /**
     * Nodes in index order 0 to 8; a node's position here plus one is its digit in the password.
     */
    private List<GestureLockNodeView> nodes = new ArrayList<>();
    /**
     * Nodes touched in the current gesture, in touch order; addNodeAt keeps each node in it at
     * most once.
     */
    private List<GestureLockNodeView> selected = new ArrayList<>();
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Latest touch point, used for the line that follows the finger from the last selected node.
     */
    private float touchX, touchY;
    /**
     * True between the down event and the up or cancel event; onDraw draws the following line only
     * while it is true.
     */
    private boolean touching;
    private SettingListener settingListener;
    private VerifyListener verifyListener;
    /**
     * 设置模式下第一次绘制被接受的密码，为空表示还在第一次
     */
    private String firstPassword;
    /**
     * 验证模式下连续输错的次数
     */
    private int errorCount;

    /**
     * Posted after a result is shown so the colored path stays visible briefly; a new down event
     * removes it so a stale clear cannot wipe the new path.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPath();
        }
    };

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this turns drawing on so the connecting lines
        // appear.
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.parseColor("#3F8EF7"));
    }

    /**
     * 保存手势密码的 provider（应用的 SharedPreferences），各界面共用同一份密码
     */
    public static PasswordProvider getPasswordProvider() {
        // Each call creates a new provider, but every instance reads the same preference file, so
        // they all see one stored password.
        return new SharedPreferencesPasswordProvider(MyApplication.getContext());
    }

    /**
     * 用 provider 创建 9 个点
     */
    public void setNodeViewProvider(NodeViewProvider provider) {
        // Old nodes and any selection in progress are dropped, so exactly nine fresh nodes remain,
        // with child index equal to list index.
        removeAllViews();
        nodes.clear();
        selected.clear();
        for (int i = 0; i < 9; i++) {
            GestureLockNodeView node = provider.initChildView();
            nodes.add(node);
            addView(node);
        }
    }

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    public void setVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    /**
     * 清空绘制并删除已保存的密码，之后进入设置模式
     */
    public void resetViewAndCleanPassword() {
        // With the password removed, hasPassword turns false and the next gesture takes the first
        // setting pass.
        getPasswordProvider().removePassword();
        firstPassword = null;
        errorCount = 0;
        clearPath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side of the square is the smaller of the two offered sizes; when height is
        // unspecified, the width alone decides.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) size = MeasureSpec.getSize(widthMeasureSpec);
        // 点的直径为格子的 3/5
        int nodeSize = size / 5;
        // Every child is forced to exactly nodeSize square. For example, a 900 px side gives 300
        // px cells and 180 px nodes.
        int spec = MeasureSpec.makeMeasureSpec(nodeSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The measured size ignores the spec modes, so the group always reports itself as a
        // square.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i goes in column i % 3 and row i / 3, centered in its cell. For example, with
            // 300 px cells and 180 px nodes, i = 5 is row 1, column 2, at left 600 + 60 = 660 and
            // top 300 + 60 = 360.
            int left = (i % 3) * cell + (cell - child.getMeasuredWidth()) / 2;
            int top = (i / 3) * cell + (cell - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // Line width scales with cell size, with a 2 px minimum; a 300 px cell gives 12 px.
        linePaint.setStrokeWidth(Math.max(2, cell / 25f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no nodes the event is not consumed.
        if (nodes.isEmpty()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the delayed clear from the previous gesture, then clears now so the new
                // gesture starts empty.
                removeCallbacks(clearRunnable);
                clearPath();
                touching = true;
                addNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A gesture that touched no node produces no result and no callback.
                if (!selected.isEmpty()) onInputComplete();
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /**
     * Adds at most one node per call: the first unselected node whose bounds contain the point.
     * Nodes lying between two selected ones are not added automatically.
     */
    private void addNodeAt(float x, float y) {
        for (GestureLockNodeView node : nodes) {
            if (!selected.contains(node) && x >= node.getLeft() && x <= node.getRight()
                    && y >= node.getTop() && y <= node.getBottom()) {
                if (!selected.isEmpty()) {
                    GestureLockNodeView last = selected.get(selected.size() - 1);
                    // Points the previous node's arrow at the new node. atan2(dx, -dy) is 0 for
                    // straight up and grows clockwise because screen y grows downward, so a move
                    // to the right gives 90.
                    last.setArrowDegree((float) Math.toDegrees(Math.atan2(centerX(node) - centerX(last), centerY(last) - centerY(node))));
                }
                node.setStatus(GestureLockNodeView.STATUS_MOVING);
                selected.add(node);
                return;
            }
        }
    }

    /**
     * Picks one of three branches: verify when a password is saved, a first setting pass when
     * firstPassword is null, and a confirmation pass otherwise.
     */
    private void onInputComplete() {
        StringBuilder builder = new StringBuilder();
        for (GestureLockNodeView node : selected) {
            // For example, top-left, center and bottom-right are indices 0, 4 and 8, which give
            // the string 159.
            builder.append(nodes.indexOf(node) + 1);
        }
        String password = builder.toString();
        PasswordProvider provider = getPasswordProvider();
        if (provider.hasPassword()) {
            boolean matched = password.equals(provider.getPassword());
            // A match resets the count and each miss adds one, so the listener sees consecutive
            // misses.
            errorCount = matched ? 0 : errorCount + 1;
            showResult(matched);
            if (verifyListener != null) verifyListener.onGestureVerify(matched, errorCount);
        } else if (firstPassword == null) {
            // Without a setting listener every first input is accepted; otherwise the listener's
            // return value decides.
            boolean accepted = settingListener == null || settingListener.onFirstInputComplete(selected.size());
            showResult(accepted);
            if (accepted) {
                // Only an accepted first input is remembered; after a rejection firstPassword
                // stays null, so the next gesture is again a first pass.
                firstPassword = password;
                if (settingListener != null) settingListener.onGetFirstInputPassword(password);
            }
        } else {
            boolean matched = password.equals(firstPassword);
            // The password is saved only on a match. After a mismatch firstPassword is kept, so
            // the next gesture is checked against the same first input.
            if (matched) provider.setPassword(password);
            showResult(matched);
            if (settingListener != null) settingListener.onSecondInputComplete(matched);
        }
        // Result colors stay for 600 ms before the path clears.
        postDelayed(clearRunnable, 600);
    }

    private void showResult(boolean correct) {
        for (GestureLockNodeView node : selected) {
            node.setStatus(correct ? GestureLockNodeView.STATUS_CORRECT : GestureLockNodeView.STATUS_ERROR);
        }
        linePaint.setColor(correct ? Color.parseColor("#2EB872") : Color.parseColor("#E84545"));
        invalidate();
    }

    /**
     * Setting each node back to normal also drops its arrow; the line returns to the default blue.
     */
    private void clearPath() {
        for (GestureLockNodeView node : selected) {
            node.setStatus(GestureLockNodeView.STATUS_NORMAL);
        }
        selected.clear();
        linePaint.setColor(Color.parseColor("#3F8EF7"));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Connects consecutive selected nodes center to center, in touch order.
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
        if (touching && !selected.isEmpty()) {
            GestureLockNodeView last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    private static float centerX(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    private static float centerY(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }
}
