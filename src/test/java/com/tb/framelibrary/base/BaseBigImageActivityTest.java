package com.tb.framelibrary.base;

import android.content.Intent;
import android.widget.TextView;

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
        assertEquals("3/5", activity.centerTextView.getText().toString());
        pager.setCurrentItem(4);
        assertEquals("5/5", activity.centerTextView.getText().toString());
        activity.findViewById(R.id.toolBarLeftLinear).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutImagesShowsTipAndNoPager() {
        BaseBigImageActivity activity = launch(BaseBigImageActivity.class, intent());
        assertEquals(activity.getString(R.string.showBigImageTips), toast());
        assertNull(((NoScrollViewPager) activity.findViewById(R.id.frame_viewPager)).getAdapter());
    }
}
