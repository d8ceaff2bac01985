// Stand-in for the DoubleWaveView library (not served): two moving sine waves drawn on a canvas.
package com.doublewave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fennorel.R;

/**
 * Attributes: peakValue, the waves' amplitude in px; speedOne and speedTwo, the px each wave moves
 * per frame; waveColor, the first wave's colour (the second gets it at half alpha); waveHeight,
 * the waves' middle line above the bottom edge (half the view when not set). One wavelength is
 * the view's width; the waves fill down to the bottom and move while the view is drawn.
 */
public class DoubleWaveView extends View {

    private final float peakValue;
    private final float speedOne;
    private final float speedTwo;
    private final float waveHeight;
    private final Paint paintOne = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintTwo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float offsetOne;
    private float offsetTwo;

    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleWaveView);
        peakValue = a.getFloat(R.styleable.DoubleWaveView_peakValue, 20f);
        speedOne = a.getFloat(R.styleable.DoubleWaveView_speedOne, 3f);
        speedTwo = a.getFloat(R.styleable.DoubleWaveView_speedTwo, 5f);
        int color = a.getColor(R.styleable.DoubleWaveView_waveColor, Color.WHITE);
        waveHeight = a.getDimension(R.styleable.DoubleWaveView_waveHeight, -1f);
        a.recycle();
        paintOne.setColor(color);
        paintTwo.setColor(color);
        paintTwo.setAlpha(Color.alpha(color) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float base = h - (waveHeight >= 0 ? waveHeight : h / 2f);
        drawWave(canvas, w, h, base, offsetTwo, paintTwo);
        drawWave(canvas, w, h, base, offsetOne, paintOne);
        offsetOne = (offsetOne + speedOne) % w;
        offsetTwo = (offsetTwo + speedTwo) % w;
        postInvalidateOnAnimation();
    }

    private void drawWave(Canvas canvas, int w, int h, float base, float offset, Paint paint) {
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, base - peakValue * (float) Math.sin(2 * Math.PI * (x + offset) / w));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
