/*
 * Draws a filled circle sized to the view's smaller side and colored by a status code; setStatus
 * stores the code and triggers a redraw.
 */
package com.st.guotan.util.FingerLock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指纹解锁的状态图标：1 等待验证（蓝），2 验证成功（绿），3 验证失败（红）
 */
public class FingerprintPasswordView extends View {
    /**
     * The array is indexed by status minus one: blue, green, red.
     */
    private static final int[] COLORS = {Color.parseColor("#3F8EF7"), Color.parseColor("#2EB872"), Color.parseColor("#E84545")};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int status = 1;

    public FingerprintPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any status outside 1 to 3 falls back to index 0. For example, status 0 or status 5 draws
        // the same blue as status 1.
        paint.setColor(COLORS[status >= 1 && status <= 3 ? status - 1 : 0]);
        // The radius is half the smaller side, so the circle always fits and stays centered in a
        // non-square view.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
