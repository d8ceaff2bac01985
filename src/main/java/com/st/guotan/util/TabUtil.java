/*
 * Reaches TabLayout's private tab strip through reflection and gives every tab an equal share of
 * the strip's width, with the given left and right margins in dp.
 */
package com.st.guotan.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabUtil {
    /**
     * @param tab    控件
     * @param marginLeft 左右的长度dp
     */
    public static void setIndicator(TabLayout tab, int marginLeft, int marginRight) {
        Class<? extends TabLayout> tabLayoutClass = tab.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class, so for a TabLayout subclass the
            // field is not found and the method returns without changing anything.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example, 10 dp at density 3
        // gives 30 px, and the int cast drops any fraction.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft,
                Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight,
                Resources.getSystem().getDisplayMetrics()));
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes all tabs equal in width regardless of their text; the
            // margins then narrow each tab within its share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
