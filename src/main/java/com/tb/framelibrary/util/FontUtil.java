/*
 * Swaps the typeface of every TextView under a view, or under an activity's window, for one loaded
 * from an asset path. replaceFont loads the font once per path into a shared cache. Only if
 * loading worked does it walk the view tree and set the new face, keeping each view's bold or
 * italic style. Only views already in the tree when it is called change.
 */
package com.tb.framelibrary.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 替换字体：字体文件在 assets 下(Constant.fontType)
 */
public class FontUtil {

    /**
     * Loaded fonts by asset path. A path whose asset cannot be read maps to null, and the views keep
     * the system font.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static void replaceFont(Activity activity, String fontPath) {
        replaceFont(activity.getWindow().getDecorView(), fontPath);
    }

    /**
     * 替换 view 及其所有子控件中 TextView 的字体，保留粗体/斜体
     */
    public static void replaceFont(View view, String fontPath) {
        Typeface typeface = load(view, fontPath);
        if (typeface != null) {
            apply(view, typeface);
        }
    }

    private static Typeface load(View view, String fontPath) {
        // A failed path is cached too, as null, so a missing asset is tried and logged once and
        // later calls return null at once.
        if (!fonts.containsKey(fontPath)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), fontPath);
            } catch (RuntimeException e) {
                LogUtils.i("font not found: " + fontPath);
            }
            fonts.put(fontPath, typeface);
        }
        return fonts.get(fontPath);
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface old = textView.getTypeface();
            // The old style carries over, so a bold title stays bold; a view with no typeface set
            // gets NORMAL.
            textView.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
