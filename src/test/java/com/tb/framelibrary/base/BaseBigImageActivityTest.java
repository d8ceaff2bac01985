/*
 * Tests of BaseBigImageActivity, which is driven by an imgUrls list and a position extra. The
 * tests check the pager size, the starting page, the 1-based page counter and the back area. They
 * also check that a left text added later through initLeftTextView goes back, both on the viewer
 * and on a TitleBaseFragment page of Main2Activity. Without images, the screen shows the tip toast
 * and leaves the pager without an adapter.
 */
package com.tb.framelibrary.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.st.dispatch.activity.Main2Activity;
import com.st.dispatch.fragment.GetOrderFragment;
import com.st.guotan.AppTestBase;
import com.tb.framelibrary.R;
import com.tb.framelibrary.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BaseBigImageActivityTest extends AppTestBase {

    /**
     * Targets the viewer with no extras. Each test adds only what it needs.
     */
    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), BaseBigImageActivity.class);
    }

    @Test
    public void showsImagesFromPositionAndCountsPages() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg", "/d.jpg", "/e.jpg"));
        BaseBigImageActivity activity = launch(BaseBigImageActivity.class, intent().putExtra("imgUrls", urls).putExtra("position", 2));
        NoScrollViewPager pager = activity.findViewById(R.id.frame_viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The counter is 1-based: index 2 of 5 reads "3/5", and moving to index 4 reads "5/5".
        assertEquals("3/5", activity.centerTextView.getText().toString());
        pager.setCurrentItem(4);
        assertEquals("5/5", activity.centerTextView.getText().toString());
        activity.findViewById(R.id.toolBarLeftLinear).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A text that a screen or a page puts on the toolbar's left goes back like the left area around it. */
    @Test
    public void aTapOnTheToolbarsLeftTextGoesBack() {
        BaseBigImageActivity activity = launch(BaseBigImageActivity.class, intent());
        TextView back = activity.initLeftTextView("返回");
        settle(100);
        tapOn(activity.getWindow().getDecorView(), back);
        assertTrue(activity.isFinishing());

        loggedIn("distributor", "13800139001");
        Main2Activity home = launch(Main2Activity.class);
        // The text is added through the GetOrderFragment page's TitleBaseFragment toolbar. Tapping
        // it must finish the whole home activity.
        for (Fragment page : home.getSupportFragmentManager().getFragments())
            if (page instanceof GetOrderFragment) back = ((TitleBaseFragment) page).initLeftTextView("返回");
        settle(100);
        tapOn(home.getWindow().getDecorView(), back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutImagesShowsTipAndNoPager() {
        BaseBigImageActivity activity = launch(BaseBigImageActivity.class, intent());
        assertEquals(activity.getString(R.string.showBigImageTips), toast());
        // With no images the pager is never given an adapter.
        assertNull(((NoScrollViewPager) activity.findViewById(R.id.frame_viewPager)).getAdapter());
    }
}
