/*
 * Adds or multiplies doubles through BigDecimals built from their decimal strings, so add(0.1,
 * 0.2) returns 0.3 instead of 0.30000000000000004, and mul(1.1, 3) returns 3.3; the exact result
 * is then converted back to double.
 */
package com.st.guotan.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

}
