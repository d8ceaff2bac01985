/*
 * Logs a deliverer in through the backend stub, opens DispatchRecordActivity and checks its five
 * record pages. Each page must be a DispatchRecordFragment whose view has an expandable list, and
 * that list must have an adapter once expandController has run.
 */
package com.st.dispatch.fragment;

import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;

import com.st.dispatch.activity.me.DispatchRecordActivity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 23: the deliverer's record pages (DispatchRecordFragment) in the screen that hosts them. */
public class DispatchRecordFragmentTest extends AppTestBase {

    @Test
    public void eachRecordTabHasItsPage() {
        loggedIn("distributor", "13800135001");
        DispatchRecordActivity activity = launch(DispatchRecordActivity.class);
        // Runs the main looper in real time for 300 ms, so the pages' requests can return before
        // they are inspected.
        settle(300);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // One fragment per record tab; any other fragment in this manager would break the count.
        assertEquals(5, pages.size());
        for (Fragment page : pages) {
            assertTrue(page instanceof DispatchRecordFragment);
            ExpandableListView list = page.getView().findViewById(R.id.myExpandableListView);
            assertNotNull(list);
            ((DispatchRecordFragment) page).expandController();
            assertNotNull(list.getExpandableListAdapter());
        }
    }
}
