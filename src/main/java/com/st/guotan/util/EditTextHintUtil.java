/*
 * Replaces an EditText's hint with the given text, with its whole length sized to the given dp
 * value, so the hint can use a size other than the typed text.
 */
package com.st.guotan.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class EditTextHintUtil {
    /**
     * @param edit 控件
     * @param hint hint的内容
     * @param size 字体大小(dp)
     */
    public static void setEditTextHintSize(EditText edit, String hint, int size) {

        SpannableString ss = new SpannableString(hint);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是dp
        // The span covers the whole hint, from 0 to its length.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setHint(new SpannedString(ss));

    }

}
