package com.st.guotan.constant;

public class StConstant {

    /**
     * Normal and selected variants are held as separate mutable static ints.
     */
    public static int bannerDrawableNormal = 2131230944;
    public static int bannerDrawableSelect = 2131230945;

}
