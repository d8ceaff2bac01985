/*
 * Draws the usual text, then one horizontal line under it in the current text color, with its
 * thickness set to one twelfth of the text size and never less than 2 px.
 */
package com.st.guotan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 文字下方画一条与文字同色、同宽的下划线
 */
public class UnderlineTextView extends AppCompatTextView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getLayout() == null || getLayout().getLineCount() == 0) return;
        float stroke = Math.max(2, getTextSize() / 12);
        paint.setColor(getCurrentTextColor());
        paint.setStrokeWidth(stroke);
        float left = getCompoundPaddingLeft() + getLayout().getLineLeft(0);
        float right = getCompoundPaddingLeft() + getLayout().getLineRight(0);
        // The line spans only the first layout line's left and right edges, but sits one stroke
        // below the last line's bottom. It is then clamped so half the stroke still fits in the
        // view. For example, 48 px text gives a stroke of 4, so y is the bottom plus 4, capped at
        // height minus 2.
        float y = getExtendedPaddingTop() + getLayout().getLineBottom(getLayout().getLineCount() - 1) + stroke;
        y = Math.min(y, getHeight() - stroke / 2);
        canvas.drawLine(left, y, right, y, paint);
    }
}
