/*
 * Null-tolerant text checks: empty, blank, and an eleven-digit mobile number pattern.
 */
package com.tb.framelibrary.util;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * 手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * null 或只有空白字符
     */
    public static boolean isSpace(String s) {
        // trim removes characters up to U+0020, so tabs and newlines count as blank too.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isMobileNO(String mobile) {
        // 13912345678 matches; 12912345678 fails on its second digit, and a twelfth digit fails
        // the end anchor.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
