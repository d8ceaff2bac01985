/*
 * Holds the banner's normal and selected drawable resource ids, both reassignable.
 */
package com.st.guotan.constant;

import com.st.guotan.R;

public class StConstant {

    public static int bannerDrawableNormal = R.drawable.icon_banner_normal;
    public static int bannerDrawableSelect = R.drawable.icon_banner_select;

}
