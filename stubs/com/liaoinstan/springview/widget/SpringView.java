// Stand-in for the SpringView library (not served): pull to refresh / load more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one content view (a list) and, over it, the list's empty view where the layout has one:
 * they move together, and the list decides whether a pull may start, so a drag over the empty
 * view pulls too. A vertical drag that the list can no longer scroll moves them and shows the
 * header (down) or footer (up); released beyond 60dp it stays open and the
 * listener gets onRefresh or onLoadmore until onFinishFreshAndLoad() closes it. Pulling up needs
 * a footer, pulling down a header.
 */
public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** Which directions may be pulled: the app uses both (a side without header/footer stays still). */
    public enum Give {BOTH}

    /** How the header sits: the app uses the overlap style, the one this container has. */
    public enum Type {OVERLAP}

    private TextView header;
    private TextView footer;
    private OnFreshListener listener;
    private int moveTime = 500;
    private int moveTimeOver = 500;
    private final float threshold;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    /** True from a released pull until onFinishFreshAndLoad(). */
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.setVisibility(INVISIBLE);
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.setVisibility(INVISIBLE);
    }

    public void setGive(Give give) {
    }

    public void setType(Type type) {
    }

    public void setMoveTime(int moveTime) {
        this.moveTime = moveTime;
    }

    public void setMoveTimeOver(int moveTimeOver) {
        this.moveTimeOver = moveTimeOver;
    }

    /** Closes an open header or footer. */
    public void onFinishFreshAndLoad() {
        busy = false;
        if (pulling == 0) moveBack(moveTime);
    }

    private View content() {
        List<View> views = contents();
        return views.isEmpty() ? null : views.get(0);
    }

    /** The list and the empty view above it: every child but the header and footer. */
    private List<View> contents() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) views.add(child);
        }
        return views;
    }

    /** Starts a pull when the drag dy goes past the slop in a direction the content can't scroll. */
    private boolean startPull(float dy) {
        View content = content();
        if (busy || content == null) return false;
        if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
            pulling = 1;
        } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
            pulling = -1;
        } else {
            return false;
        }
        downY += pulling * touchSlop;
        for (View view : contents()) view.animate().cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulling != 0 || startPull(ev.getY() - downY);
            default:
                return pulling != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !startPull(ev.getY() - downY)) return true;
                float offset = (ev.getY() - downY) / 2;
                offset = pulling > 0 ? Math.max(0, offset) : Math.min(0, offset);
                for (View view : contents()) view.setTranslationY(offset);
                boolean over = Math.abs(offset) >= threshold;
                if (pulling > 0) {
                    header.setVisibility(VISIBLE);
                    header.setText(over ? "松开刷新" : "下拉刷新");
                } else {
                    footer.setVisibility(VISIBLE);
                    footer.setText(over ? "松开加载" : "上拉加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        View content = content();
        float offset = content.getTranslationY();
        int direction = pulling;
        pulling = 0;
        if (Math.abs(offset) < threshold) {
            moveBack(moveTimeOver);
            return;
        }
        busy = true;
        for (View view : contents()) view.animate().translationY(direction * threshold).setDuration(moveTimeOver).start();
        if (direction > 0) {
            header.setText("正在刷新...");
            if (listener != null) listener.onRefresh();
        } else {
            footer.setText("正在加载...");
            if (listener != null) listener.onLoadmore();
        }
    }

    private void moveBack(int duration) {
        View content = content();
        if (content == null) return;
        for (View view : contents()) {
            ViewPropertyAnimator animator = view.animate().translationY(0).setDuration(duration);
            if (view == content) animator.withEndAction(hideHeaderAndFooter);
            animator.start();
        }
    }

    private final Runnable hideHeaderAndFooter = new Runnable() {
        @Override
        public void run() {
            if (header != null) {
                header.setVisibility(INVISIBLE);
                header.setText("下拉刷新");
            }
            if (footer != null) {
                footer.setVisibility(INVISIBLE);
                footer.setText("上拉加载");
            }
        }
    };
}
