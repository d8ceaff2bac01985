/*
 * Checks the delivery records screen, whose TabLayout has five tabs. A business delivers one of
 * its own orders through server calls, and the lists on the first tab, the fourth tab and a range
 * picked on the fifth each show that one order. Row counts reuse DispatchRecordActivityTest.rows,
 * which reads the list inside each tab's page fragment. After a pick, the fifth tab's custom view
 * shows the range as start-end. Selecting another tab puts back the tab's default label and text
 * size.
 */
package com.st.guotan.activity.me;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the delivery records with design tabs: fixed ranges, then a picked one. */
public class DeliveryRecordActivityTest extends AppTestBase {

    @Test
    public void listsDeliveriesInTheFixedAndPickedRanges() {
        LoginInfo me = loggedIn("business", "13822000001");
        JsonObject orders = call("agent/unAcceptOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data");
        String sn = orders.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        // The business accepting and confirming arrival itself is what places the order in its
        // delivery records.
        call("agent/acceptOrder", json("token", me.getToken(), "orderSn", sn));
        call("agent/sureArrival", json("token", me.getToken(), "orderSn", sn));

        DeliveryRecordActivity screen = launch(DeliveryRecordActivity.class);
        View root = screen.getWindow().getDecorView();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        waitUntil(() -> DispatchRecordActivityTest.rows(root, 0, 1));
        tabs.getTabAt(3).select();
        waitUntil(() -> DispatchRecordActivityTest.rows(root, 3, 1));
        tabs.getTabAt(4).select();
        // Selecting the last tab opens the date dialog. The looper is idled so the dialog exists
        // before its button is clicked, and idled again so the choice is applied.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> DispatchRecordActivityTest.rows(root, 4, 1));
        // The picker opened at today, so the tab shows today to today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        TextView custom = (TextView) tabs.getTabAt(4).getCustomView();
        assertEquals(today + "-" + today, custom.getText().toString());

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.record05), custom.getText().toString());
        // getTextSize returns pixels, so it is compared with the dimension in pixels at zero
        // tolerance.
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.text_size26), custom.getTextSize(), 0);
    }
}
