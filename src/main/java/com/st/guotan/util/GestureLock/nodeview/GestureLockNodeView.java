/*
 * Draws one lock node from a pair of drawables chosen by status: a background, plus an arrow
 * rotated about the view center when an angle is set. The status value indexes both arrays
 * directly, so each array needs an entry for every status used, up to index 3. Returning the
 * status to normal clears the arrow.
 */
package com.st.guotan.util.GestureLock.nodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * 手势锁上的一个点：按状态画背景图，连到下一个点时再画指向它的箭头
 */
public class GestureLockNodeView extends View {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_MOVING = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_CORRECT = 3;

    /**
     * 依次为 normal、moving、error、correct 状态的图
     */
    private Drawable[] bgDrawables;
    private Drawable[] arrowDrawables;
    private int status = STATUS_NORMAL;
    /**
     * 箭头角度，0 指向上方，顺时针；NaN 表示不画箭头
     */
    private float arrowDegree = Float.NaN;

    public GestureLockNodeView(Context context, int[] bgResIds, int[] arrowResIds) {
        super(context);
        bgDrawables = load(context, bgResIds);
        arrowDrawables = load(context, arrowResIds);
    }

    private static Drawable[] load(Context context, int[] resIds) {
        Drawable[] drawables = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            // A resource id of 0 loads no drawable, and draw then skips that state's image.
            drawables[i] = resIds[i] == 0 ? null : ContextCompat.getDrawable(context, resIds[i]);
        }
        return drawables;
    }

    public void setStatus(int status) {
        this.status = status;
        // Dropping the angle here means a node does not keep pointing at a neighbor from an
        // earlier gesture.
        if (status == STATUS_NORMAL) arrowDegree = Float.NaN;
        invalidate();
    }

    public void setArrowDegree(float degree) {
        arrowDegree = degree;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        draw(canvas, bgDrawables[status]);
        if (!Float.isNaN(arrowDegree)) {
            canvas.save();
            // The canvas is rotated about the view center; save and restore keep that rotation
            // from affecting later drawing.
            canvas.rotate(arrowDegree, getWidth() / 2f, getHeight() / 2f);
            draw(canvas, arrowDrawables[status]);
            canvas.restore();
        }
    }

    private void draw(Canvas canvas, Drawable drawable) {
        if (drawable == null) return;
        // Each drawable is stretched to fill the whole view.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
