/*
 * Checks that a deliverer whose real name has been approved sees "verified" on the settings screen
 * and, after tapping it, a page showing the name and identity number masked. The page is launched
 * with the intent the settings screen started, so it gets the extras that screen passes.
 */
package com.st.guotan.activity.me;

import android.widget.TextView;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 17: an approved account opens its masked real name from the settings screen. */
public class RealNamePageActivityTest extends AppTestBase {

    @Test
    public void approvedDelivererSeesMaskedNameAndNumber() {
        loggedIn("distributor", "13815000001");
        SettingActivity settings = launch(SettingActivity.class);
        // The settings screen shows the approved label before the page is opened.
        assertEquals("已认证", ((TextView) settings.findViewById(R.id.tv_verify)).getText().toString());
        click(settings.findViewById(R.id.ll_verify));
        RealNamePageActivity page = launch(RealNamePageActivity.class, nextStarted());
        // Only the first character of the name is kept; the rest is masked.
        assertEquals("张*", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // Only the first and last characters of the number are kept; everything between them is
        // masked.
        assertEquals("1****************4", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
    }

}
