/*
 * Tests the dispatch record screen, one page fragment per tab, for both roles. Orders are first
 * brought to delivered through server calls. deliveredBy has the business take and finish its own
 * first waiting order. The deliverer test goes through a reward, the deliverer taking the order,
 * pickup confirmation and arrival. list and rows reach each tab's ExpandableListView through the
 * ViewPager's PageFragmentAdapter and are package-visible so DeliveryRecordActivityTest can reuse
 * them. An account with no deliveries gets the empty view and a no-more-data toast.
 */
package com.st.guotan.activity.me;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.base.PageFragmentAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the delivery records opened from "Me", a list per tab, per role. */
public class DispatchRecordActivityTest extends AppTestBase {

    /** The first waiting order, taken and delivered by the business itself. */
    private void deliveredBy(LoginInfo agent) {
        String sn = waiting(agent);
        call("agent/acceptOrder", json("token", agent.getToken(), "orderSn", sn));
        call("agent/sureArrival", json("token", agent.getToken(), "orderSn", sn));
    }

    private String waiting(LoginInfo agent) {
        JsonObject orders = call("agent/unAcceptOrder", json("token", agent.getToken(), "pageIndex", "1")).getAsJsonObject("data");
        return orders.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
    }

    static ExpandableListView list(View screen, int tab) {
        PageFragmentAdapter pages = (PageFragmentAdapter) ((android.support.v4.view.ViewPager) screen.findViewById(R.id.tabPager)).getAdapter();
        // The fragment from getItem has no view until it is created, so list returns null then and
        // rows reads that as not ready.
        View page = pages.getItem(tab).getView();
        return page == null ? null : (ExpandableListView) page.findViewById(R.id.myExpandableListView);
    }

    static boolean rows(View screen, int tab, int count) {
        ExpandableListView list = list(screen, tab);
        // Each check returns false instead of throwing while the page, adapter or count is not
        // there yet, so waitUntil keeps waiting.
        return list != null && list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == count;
    }

    @Test
    public void businessSeesItsDeliveriesPerTabAndInAPickedRange() {
        LoginInfo me = loggedIn("business", "13821000001");
        deliveredBy(me);
        DispatchRecordActivity screen = launch(DispatchRecordActivity.class);
        View root = screen.getWindow().getDecorView();
        // Checks all five tab titles, in order, through the screen's texts.
        assertTrue(texts(screen).contains("全部\n本周\n本月\n近三月\n自定义"));
        waitUntil(() -> rows(root, 0, 1));
        // Child 0 of the TabLayout is its tab strip, whose children are the tab views clicked by
        // index.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        click(strip.getChildAt(1));
        waitUntil(() -> rows(root, 1, 1));

        // The fifth tab opens the date dialog; confirming it unchanged filters from today to
        // today.
        click(strip.getChildAt(4));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitUntil(() -> rows(root, 4, 1));
        assertTrue(texts(screen).contains(today + "-" + today));
    }

    @Test
    public void delivererSeesTheOrdersItDelivered() {
        LoginInfo agent = loggedIn("business", "13821000002");
        String sn = waiting(agent);
        // A reward of 3 is published, the deliverer takes the order, the business confirms pickup
        // and the deliverer confirms arrival, which leaves the order delivered by the deliverer.
        call("agent/pulishReward", json("token", agent.getToken(), "orderSn", sn, "money", "3"));
        LoginInfo man = loggedIn("distributor", "13821000003");
        call("deliverer/receiveOrder", json("token", man.getToken(), "orderSn", sn));
        call("agent/comfirmPick", json("token", agent.getToken(), "orderSn", sn));
        call("deliverer/sureArrival", json("token", man.getToken(), "orderSn", sn));
        // The deliverer was the last to log in, so the screen opens with the deliverer's records.
        DispatchRecordActivity screen = launch(DispatchRecordActivity.class);
        waitUntil(() -> rows(screen.getWindow().getDecorView(), 0, 1));
        // The expected name comes from the server's deliverRecord page 1, so the test doesn't
        // depend on what the order is called.
        assertTrue(texts(screen).contains(call("deliverer/deliverRecord", json("token", man.getToken(), "pageIndex", "1"))
                .getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void noDeliveriesShowTheEmptyView() {
        loggedIn("business", "13821000004");
        DispatchRecordActivity screen = launch(DispatchRecordActivity.class);
        waitUntil(() -> "没有更多数据了".equals(toast()));
        // The empty view sits two parents above the list in the tab page's layout, not inside the
        // list.
        assertEquals(View.VISIBLE, ((View) list(screen.getWindow().getDecorView(), 0).getParent().getParent())
                .findViewById(R.id.emptyLinear).getVisibility());
    }

}
