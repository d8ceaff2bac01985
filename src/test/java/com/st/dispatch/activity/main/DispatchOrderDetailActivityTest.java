/*
 * Robolectric tests for the order detail screen. It opens from the home list and grabs a reward
 * order, and it confirms delivery of an order on its way. When the caller reports four unfinished
 * orders, it shows the limit and does not act. Screens are built through open(), which records
 * each controller so the @After method can destroy them all. Orders come from server calls: a
 * business account publishes a reward, and detailOf builds the Intent the list would send from the
 * deliverer's received orders.
 */
package com.st.dispatch.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.dispatch.activity.Main2Activity;
import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: one order on the map stand-in, its bottom sheet and its actions. */
public class DispatchOrderDetailActivityTest extends AppTestBase {

    /**
     * Every controller built by open, in creation order, kept for teardown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens so that they leave the event bus before the next test. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume before the activity is returned; tests read the
        // bottom sheet right after, so it must be showing by then.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A business account publishes a reward on the newest waiting order; returns its token. */
    private String publishReward(String phone) {
        // Returns the business token and not the order serial, because onItsWay later confirms the
        // pickup as that business.
        account("business", phone, "123456");
        String token = call("agent/login", json("phone", phone, "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        // The first order on page 1 is taken as the newest waiting one; its reward of 8 and the
        // remark are what the detail sheet later shows.
        String sn = call("agent/unAcceptOrder", json("token", token, "pageIndex", "1")).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        call("agent/pulishReward", json("token", token, "orderSn", sn, "money", "8", "remark", "小心轻放"));
        return token;
    }

    /**
     * Returns the reply's status as text, which callers compare with "1" for success.
     */
    private static String status(JsonObject reply) {
        return reply.get("status").getAsString();
    }

    @Test
    public void opensFromTheListAndGrabsTheOrder() {
        publishReward("13800131001");
        loggedIn("distributor", "13800131002");
        Main2Activity home = open(Main2Activity.class, new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class));
        final ListView list = home.findViewById(R.id.myListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // a load-more (an empty page 2) first: the reload on the screen's event starts again at page 1
        android.view.View spring = home.findViewById(R.id.springView);
        loadMore(spring, -1000);
        list.getAdapter().getView(0, null, list).findViewById(R.id.clickItem).performClick();
        // Robolectric only records started activities, so the detail screen is built by hand from
        // the captured Intent.
        Intent next = nextStarted();
        assertEquals(DispatchOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        DispatchOrderDetailActivity detail = open(DispatchOrderDetailActivity.class, next);
        // The bottom sheet is a Dialog, so the latest dialog holds the order's texts and the grab
        // button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        String shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("城东区建设路18号") && shown.contains("城西区古墩路8号")
                && shown.contains("8.00") && shown.contains("小心轻放") && shown.contains("抢单"));
        // the map stand-in holds the order's position (lnglat "120.09,30.295")
        MapView map = detail.findViewById(R.id.map);
        waitUntil(() -> !map.getMap().getMarkers().isEmpty());
        Marker marker = map.getMap().getMarkers().get(0);
        assertEquals(30.295, marker.getPosition().latitude, 1e-6);
        // The lnglat string lists longitude first, so 120.09 is the longitude and 30.295 the
        // latitude; 1e-6 allows for double rounding.
        assertEquals(120.09, marker.getPosition().longitude, 1e-6);

        sheet.findViewById(R.id.bottomClick).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认抢单？"));
        confirm.findViewById(R.id.sure).performClick();
        // Success both shows the toast and finishes the detail screen.
        waitUntil(() -> ShadowToast.showedToast("接单成功！") && detail.isFinishing());
        // the home list reloads on the screen's event and the order has left it
        waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    /** The order that the deliverer's list shows in a state, handed over as the list hands it. */
    private Intent detailOf(String status, int unFinishCount) {
        // Takes the first received order in the given status and puts it into the same three
        // extras the list passes; the caller supplies unFinishCount, so tests can set the limit
        // case directly.
        JsonObject reply = call("deliverer/myReceivedOrder", json("token", ShareUserInfoUtil.getInstance(true).getString("user_token"), "status", status));
        MainOrderInfo.OrdersBean order = new Gson().fromJson(reply.getAsJsonObject("data").getAsJsonArray("orders").get(0), MainOrderInfo.OrdersBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), DispatchOrderDetailActivity.class)
                .putExtra("mainInfo", (Serializable) order).putExtra("unFinishCount", unFinishCount).putExtra("orderStatus", order.getOrderStatus());
    }

    /** The deliverer takes the reward order and the business confirms the pickup: the order is on its way (2). */
    private String onItsWay(String business, String deliverer) {
        String agent = publishReward(business);
        // The deliverer reads the reward orders through the API and not the screen, to get the
        // serial it grabs.
        String me = loggedIn("distributor", deliverer).getToken();
        String sn = call("deliverer/unAcceptRewardOrder", json("token", me, "pageIndex", "1")).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        assertEquals("1", status(call("deliverer/receiveOrder", json("token", me, "orderSn", sn))));
        // Both calls must return status 1, first the grab and then the business's pickup
        // confirmation, which leaves the order in status 2.
        assertEquals("1", status(call("agent/comfirmPick", json("token", agent, "orderSn", sn))));
        return sn;
    }

    @Test
    public void confirmsArrivalOfAnOrderOnItsWay() {
        String sn = onItsWay("13800131003", "13800131004");
        DispatchOrderDetailActivity detail = open(DispatchOrderDetailActivity.class, detailOf("2", 1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With status 2, the sheet's button offers to confirm delivery.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("确认送达"));
        // an order on its way shows the contacts: the customer's phone dials
        sheet.findViewById(R.id.servicePhone2).performClick();
        assertEquals("tel:13800000003", nextStarted().getData().toString());
        // tapping the marker offers the map apps for the customer's address
        MapView map = detail.findViewById(R.id.map);
        waitUntil(() -> !map.getMap().getMarkers().isEmpty());
        map.performClick();
        // Only the option's presence is checked; no map app is launched.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.baiDuMap) != null);
        // Pending main-looper work runs before the bottom button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.bottomClick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> ShadowToast.showedToast("确认送达！") && detail.isFinishing());
        // After confirmation, the order is listed under status 3 for this deliverer.
        JsonObject done = call("deliverer/myReceivedOrder", json("token", ShareUserInfoUtil.getInstance(true).getString("user_token"), "status", "3"));
        assertEquals(sn, done.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString());
    }

    @Test
    public void moreThanThreeUnfinishedOrdersShowTheLimitAndSendNothing() {
        onItsWay("13800131005", "13800131006");
        // 4 unfinished orders is over the limit of three, unlike the 1 passed in the delivery
        // test, which went on to confirm.
        DispatchOrderDetailActivity detail = open(DispatchOrderDetailActivity.class, detailOf("2", 4));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomClick).performClick();
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("无法接单"));
        // settle(500) leaves time for any request the tap might have sent before the checks run.
        settle(500);
        assertTrue(!detail.isFinishing());
        // The order is still the only status-2 order on the server, so no delivery was sent.
        assertEquals(1, call("deliverer/myReceivedOrder", json("token", ShareUserInfoUtil.getInstance(true).getString("user_token"), "status", "2"))
                .getAsJsonObject("data").getAsJsonArray("orders").size());
    }
}
