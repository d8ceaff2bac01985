/*
 * Checks the purchase-order list screen and where its rows lead: the tab for each order state, the
 * detail and logistics screens, confirming receipt and going to payment. Orders are created
 * through the backend with order(), moved to paid or arrived with the test server, and read back
 * with status() so the screen's actions can be checked against the backend's record. shownList
 * switches the tab pager, finds the fragment shown for that tab and waits until its list has
 * loaded before the test taps on a row.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.getGood.PayActivity;
import com.st.guotan.fragment.me.FragmentGetGoodOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase orders: the list per tab, confirming receipt, the detail and the logistics. */
public class GetGoodOrderActivityTest extends AppTestBase {

    /**
     * Set by each test from its login before order() or status() is called; both send it with
     * every backend call.
     */
    private String token;


    /** A purchase order of two bags of rice, made through the backend's route; returns its number. */
    private String order() {
        // One line of two units of product 103, not a gift.
        JsonObject item = json("product_id", "103", "option_id", "1", "spec_id", "1", "quantity", "2", "is_gift", "false");
        JsonArray products = new JsonArray();
        products.add(item);
        JsonObject body = json("token", token);
        body.add("products", products);
        // The new order's number is read from the reply's data.
        return call("agent/createPurchaseOrder", body).getAsJsonObject("data").get("order_sn").getAsString();
    }

    private int status(String sn) {
        // The order number is sent as the search word, so the first order in the reply is taken to
        // be that one; an empty reply list would throw here.
        JsonObject data = call("agent/getPruchaseOrders", json("token", token, "pageIndex", "1", "keyward", sn)).getAsJsonObject("data");
        return data.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status_id").getAsInt();
    }

    /** The visible tab's list once it holds the orders. */
    private ExpandableListView shownList(GetGoodOrderActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.tabPager)).setCurrentItem(tab);
        // Running the looper lets the pager finish the page change, so the fragment shown for the
        // tab is marked visible before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentGetGoodOrder && f.getUserVisibleHint()) shown = f;
        ExpandableListView list = shown.getView().findViewById(R.id.myExpandableListView);
        // More than one child means the list has drawn at least one row below its first child,
        // which the tests read as child 1.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0 && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void arrivedOrderIsConfirmedAndShowsDetailAndLogistics() {
        // Each test logs in with its own phone number, so orders from other tests do not show up
        // in its lists.
        token = loggedIn("business", "13810000041").getToken();
        String sn = order();
        server.markPaid(sn);
        // The order is paid and then marked arrived, so it is listed under tab 3 as waiting for
        // receipt.
        server.markArrived(sn);
        GetGoodOrderActivity activity = launch(GetGoodOrderActivity.class);
        ExpandableListView list = shownList(activity, 3);
        String shown = texts(list);
        assertTrue(shown, shown.contains(sn) && shown.contains("待收货") && shown.contains("大米"));

        View row = list.getChildAt(1);
        // Tapping the row's item area opens the order detail.
        click(row.findViewById(R.id.itemClick));
        Intent detail = nextStarted();
        assertEquals(GetGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        GetGoodDetailActivity detailScreen = launch(GetGoodDetailActivity.class, detail);
        // The detail screen loads the order itself, so the check waits for its number to appear.
        waitUntil(() -> ((TextView) detailScreen.findViewById(R.id.orderId)).getText().toString().equals(sn));

        // The same row's logistics button opens the transport screen with the order number.
        click(row.findViewById(R.id.lookDetail));
        Intent logistics = nextStarted();
        assertEquals(sn, logistics.getStringExtra("orderSn"));
        TransportInfoActivity transport = launch(TransportInfoActivity.class, logistics);
        waitUntil(() -> texts(transport).contains("货物已到达网点，等待取货"));
        // The logistics number shown is "WL" followed by the order number.
        assertTrue(texts(transport).contains("WL" + sn));

        // 下拉刷新后再确认收货：确认后的重新加载仍显示加载框
        scrollPagers(activity.findViewById(R.id.tabPager));
        View springView = (View) list.getParent();
        // The list sits inside a spring view, which a 400-pixel pull puts into refreshing.
        pull(springView, 400);
        assertTrue(texts(springView).contains("正在刷新"));
        waitUntil(() -> !texts(springView).contains("正在刷新"));
        // On this tab the pay button confirms receipt; it opens a popup, and the popup's sure
        // button sends the confirmation.
        click(row.findViewById(R.id.pay));
        // The dialog count is taken before confirming so that only the dialogs it shows are
        // counted.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure));
        waitUntil(() -> ShadowToast.showedToast("确认收货成功！"));
        // 确认一个，随后的重新加载一个
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
        // After receipt is confirmed the backend reports status 5, against 1 for an unpaid order.
        assertEquals(5, status(sn));
        // 待收货页签随之变空：列表没有行，空白页盖住旧行，旧按钮点不到
        View area = (View) list.getParent().getParent();
        waitUntil(() -> area.findViewById(R.id.emptyLinear).getVisibility() == View.VISIBLE);
        // The count shows the list has no rows left, even though the old row view is still held
        // here.
        assertEquals(0, list.getCount());
        // The tap goes to the screen point of the old button, so it reaches whatever now covers
        // it.
        tapOn(area, row.findViewById(R.id.pay));
        // No new confirmation popup appears.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Rebuilt by the system (e.g. turned): each tab keeps its filter and its confirm popup. */
    @Test
    public void recreatedScreenKeepsEachTabsFilter() {
        token = loggedIn("business", "13810000043").getToken();
        // One order stays unpaid and one is moved to arrived, so tab 3 should list only the
        // second.
        String unpaid = order(), arrived = order();
        server.markPaid(arrived);
        server.markArrived(arrived);
        // A controller is kept here, not obtained through launch, so the screen can be recreated
        // and then shut down at the end.
        ActivityController<GetGoodOrderActivity> controller = Robolectric.buildActivity(GetGoodOrderActivity.class).setup();
        try {
            shownList(controller.get(), 3);
            // Recreating rebuilds the screen and its fragments as the system does after a
            // configuration change.
            controller.recreate();
            ExpandableListView list = shownList(controller.get(), 3);
            // The rebuilt tab 3 still filters by state: the arrived order is listed and the unpaid
            // one is not.
            assertTrue(texts(list).contains(arrived));
            assertFalse(texts(list).contains(unpaid));
            // The rebuilt row's button still opens the confirm popup.
            click(list.getChildAt(1).findViewById(R.id.pay));
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } finally {
            // The screen is shut down even if a check fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void unpaidOrderOpensPayWithItsNumber() {
        token = loggedIn("business", "13810000042").getToken();
        String sn = order();
        GetGoodOrderActivity activity = launch(GetGoodOrderActivity.class);
        // Tab 1 lists the new, unpaid order with a pay label.
        ExpandableListView list = shownList(activity, 1);
        assertTrue(texts(list).contains("去付款"));
        click(list.getChildAt(1).findViewById(R.id.pay));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is told it came from the order list through the "flag" extra and gets the
        // order number.
        assertEquals("MyGetOrderAdapter", pay.getStringExtra("flag"));
        assertEquals(sn, pay.getStringExtra("orderSn"));
        // Opening the pay screen does not change the order: it is still status 1.
        assertEquals(1, status(sn));
    }
}
