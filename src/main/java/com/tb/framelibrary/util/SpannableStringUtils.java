/*
 * Builds styled text piece by piece. The Builder holds the current piece with its pending color
 * and size. commit, run by append and create, writes that piece into the shared result, puts spans
 * over just its range, then resets the styles for the next piece.
 */
package com.tb.framelibrary.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 富文本：getBuilder(第一段).setXxx(...).append(下一段).setXxx(...).create()。
 * 每个 set 只作用于最近一段文字
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence text;
        private Integer foregroundColor;
        /**
         * -1 means no size span, so a proportion of exactly -1 is never applied.
         */
        private float proportion = -1;

        private Builder(CharSequence text) {
            this.text = text;
        }

        //文字颜色
        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        //字体相对大小，如 1.2f 为 1.2 倍
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder append(CharSequence text) {
            commit();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            commit();
            return result;
        }

        /**
         * Adds the current piece with its styles and resets them for the next piece. A null piece
         * adds nothing.
         */
        private void commit() {
            if (text != null) {
                // With result "ab" and piece "cde", start is 2 and end is 5, so the spans cover
                // only "cde".
                int start = result.length();
                result.append(text);
                int end = result.length();
                if (foregroundColor != null) {
                    // EXCLUSIVE_EXCLUSIVE keeps the next appended piece from picking up this span
                    // when text is added at its end.
                    result.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (proportion != -1) {
                    result.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Reset even for a null piece, so styles set before append(null) are dropped and not
            // passed on to the next piece.
            text = null;
            foregroundColor = null;
            proportion = -1;
        }
    }
}
