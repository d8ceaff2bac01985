// Stand-in for the XTabLayout library (not served): a row of tabs, optionally bound to a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Child 0 is the tab strip, a LinearLayout with one view per tab that draws the indicator under
 * the selected one. Each tab view is a LinearLayout: its custom view (if any) first, then its
 * title TextView (hidden when there is a custom view).
 */
public class XTabLayout extends FrameLayout {

    /** Tabs share the width equally: the only mode the app uses. */
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final LinearLayout view;
        private final TextView title;
        private View customView;

        private Tab() {
            view = new LinearLayout(getContext());
            view.setGravity(Gravity.CENTER);
            title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            if (textColors != null) title.setTextColor(textColors);
            view.addView(title);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this);
                }
            });
        }

        public int getPosition() {
            return tabs.indexOf(this);
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View view) {
            if (customView != null) this.view.removeView(customView);
            customView = view;
            this.view.addView(view, 0);
            title.setVisibility(GONE);
            return this;
        }

        private Tab setText(CharSequence text) {
            title.setText(text);
            return this;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ColorStateList textColors;
    private Tab selected;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indicator is always 2dp high and no XML attributes are read, unlike the real
        // XTabLayout, which takes indicator height, colours and tab mode from its xTab attributes.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selected != null) {
                    View v = selected.view;
                    canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The mode is ignored, and tabs always share the width equally; the real XTabLayout also
     * offers a scrollable mode.
     */
    public void setTabMode(int mode) {
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        strip.invalidate();
    }

    /** Colours of the tab titles; custom views keep their own. */
    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        for (Tab tab : tabs) tab.title.setTextColor(textColors);
    }

    public Tab newTab() {
        return new Tab();
    }

    /** The first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        add(tab);
        if (selected == null) selectTab(tab);
    }

    private void add(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.getPosition() : -1;
    }

    /** Tabs from the adapter's page titles; tabs and pages follow each other. */
    public void setupWithViewPager(final ViewPager pager) {
        viewPager = null;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) add(newTab().setText(adapter.getPageTitle(i)));
        }
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager && position != getSelectedTabPosition() && position < tabs.size()) {
                    selectTab(tabs.get(position));
                }
            }
        });
        if (pager.getCurrentItem() < tabs.size()) selectTab(tabs.get(pager.getCurrentItem()));
    }

    private void selectTab(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        strip.invalidate();
        if (old != null && listener != null) listener.onTabUnselected(old);
        if (listener != null) listener.onTabSelected(tab);
        if (viewPager != null) viewPager.setCurrentItem(tab.getPosition());
    }
}
