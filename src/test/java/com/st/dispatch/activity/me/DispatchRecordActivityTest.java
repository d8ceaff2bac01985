/*
 * Checks the deliverer's record screen: it opens with five tabs, and selecting a tab moves the
 * pager to the same page. Accepting the range dialog unchanged shows a toast with today as both
 * ends of the range.
 */
package com.st.dispatch.activity.me;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the deliverer's record screen: five tabs, and the calendar icon picks a range. */
public class DispatchRecordActivityTest extends AppTestBase {

    @Test
    public void opensWithFiveTabsAndPicksARange() {
        loggedIn("distributor", "13823000001");
        DispatchRecordActivity screen = launch(DispatchRecordActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // texts yields the titles in tab order, one per line.
        assertTrue(texts(screen).contains("全部\n本周\n本月\n近三月\n自定义"));
        tabs.getTabAt(2).select();
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.tabPager)).getCurrentItem());

        // The view found by the literal id 10 opens the dialog, and idle then lets it show before
        // its positive button is read.
        screen.findViewById(10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Formatted the way the screen is expected to show it: year-month-day, with both ends
        // joined by four dashes.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + "----" + today, toast());
    }
}
