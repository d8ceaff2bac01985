/*
 * Robolectric tests of DispatchDetailActivity, which shows a dialog of actions for one order as
 * soon as it opens. The actions are: take the order to deliver oneself, confirm pickup of a reward
 * order a deliverer took, confirm arrival, or raise the reward. Orders are prepared straight on
 * the server. The screen is opened with the extras the order adapters pass: the order list, a
 * position and that order's lnglat. Every action is a dialog button followed by a confirming sure
 * button. Results are read back as the order's status string from page 1 of the underway list.
 */
package com.st.guotan.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.bean.MainInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DispatchDetailActivityTest extends AppTestBase {


    @Test
    public void detailOpensFromHomeAndAcceptsTheOrder() {
        LoginInfo me = loggedIn("business", "13800000911");
        ExpandableListView list = openHome(3);
        views(list, R.id.itemClick).get(0).performClick();
        Intent next = nextStarted();
        assertEquals(DispatchDetailActivity.class.getName(), next.getComponent().getClassName());
        DispatchDetailActivity detail = launch(DispatchDetailActivity.class, next);
        // byMe takes the order for self-delivery, and the second dialog's sure button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.byMe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> "接单自送成功!".equals(toast()) && detail.isFinishing());
        // The accepted order comes first in the underway list, with status "2".
        assertEquals("2", status(me, firstMine(me)));
    }

    @Test
    public void rewardOrderTakenByDelivererIsPickedUp() {
        LoginInfo me = loggedIn("business", "13800000912");
        // The reward is published, then a new deliverer account takes the order using its own
        // login token, passing the same sn as both orderSn and orderNo.
        String sn = publish(me);
        account("distributor", "13800000913", "123456");
        String man = call("deliverer/login", json("phone", "13800000913", "password", "123456"))
                .getAsJsonObject("data").get("token").getAsString();
        call("deliverer/receiveOrder", json("token", man, "orderSn", sn, "orderNo", sn));
        DispatchDetailActivity detail = launch(DispatchDetailActivity.class, detailIntent(me, sn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Once a deliverer holds the order, the bottom button is shown, and it confirms pickup.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.bottomClick).getVisibility());
        sheet.findViewById(R.id.bottomClick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> "确认取货成功!".equals(toast()) && detail.isFinishing());
        assertEquals("2", status(me, sn));
    }

    @Test
    public void selfDeliveredOrderIsConfirmedArrived() {
        LoginInfo me = loggedIn("business", "13800000914");
        String sn = firstWaiting(me);
        // The business accepts the order itself, so the bottom button becomes the arrival
        // confirmation, moving the status from "2" to "3".
        call("agent/acceptOrder", json("token", me.getToken(), "orderNo", sn));
        DispatchDetailActivity detail = launch(DispatchDetailActivity.class, detailIntent(me, sn));
        ShadowDialog.getLatestDialog().findViewById(R.id.bottomClick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> "商品送达成功!".equals(toast()) && detail.isFinishing());
        assertEquals("3", status(me, sn));
        // Delivered: its detail offers no action.
        launch(DispatchDetailActivity.class, detailIntent(me, sn));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bottomClick).getVisibility());
    }

    @Test
    public void rewardOrderIsTakenBackOrRaisedFromTheDetail() {
        LoginInfo me = loggedIn("business", "13800000917");
        String sn = publish(me);
        DispatchDetailActivity detail = launch(DispatchDetailActivity.class, detailIntent(me, sn));
        // A published reward that nobody has taken shows no bottom button. ByOther opens
        // ByOtherActivity with type MyOrderAdapter, and byMe offers self-delivery instead.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bottomClick).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.ByOther).performClick();
        assertEquals("MyOrderAdapter", nextStarted().getStringExtra("type"));
        TextView byMe = ShadowDialog.getLatestDialog().findViewById(R.id.byMe);
        assertEquals("自己配送", byMe.getText().toString());
        settle(100);
        byMe.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> "接单自送成功!".equals(toast()) && detail.isFinishing());
        assertEquals("2", status(me, sn));
    }

    @Test
    public void orderTakenMeanwhileKeepsTheScreenOpen() {
        // Two businesses are logged in. The first waiting order, as read by me, is accepted by the
        // other account before the screen opens, so the extras describe an order that is already
        // taken.
        LoginInfo other = loggedIn("business", "13800000916");
        LoginInfo me = loggedIn("business", "13800000915");
        MainInfo waiting = new Gson().fromJson(call("agent/unAcceptOrder", json("token", me.getToken(), "pageIndex", "1"))
                .get("data"), MainInfo.class);
        call("agent/acceptOrder", json("token", other.getToken(), "orderNo", waiting.getOrders().get(0).getOrderSn()));
        DispatchDetailActivity detail = launch(DispatchDetailActivity.class, intent(waiting.getOrders(), 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.byMe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> "订单已被其他人接取".equals(toast()));
        // After that refusal the screen stays open.
        assertFalse(detail.isFinishing());
    }

    /**
     * The sn is read straight from the JSON, without mapping to MainInfo.
     */
    private String firstWaiting(LoginInfo me) {
        return call("agent/unAcceptOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
    }

    /** Publishes a reward on the first waiting order. */
    private String publish(LoginInfo me) {
        String sn = firstWaiting(me);
        call("agent/pulishReward", json("token", me.getToken(), "orderSn", sn, "money", "2", "remark", ""));
        return sn;
    }

    private List<MainInfo.OrdersBean> mine(LoginInfo me) {
        // Only page 1 is read, so status and detailIntent see only orders on that page.
        JsonObject data = call("agent/underwayOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data");
        return new Gson().fromJson(data, MainInfo.class).getOrders();
    }

    private String firstMine(LoginInfo me) {
        return mine(me).get(0).getOrderSn();
    }

    private String status(LoginInfo me, String sn) {
        // Returns null when the sn is not on page 1, which then fails the status comparison.
        for (MainInfo.OrdersBean o : mine(me)) if (o.getOrderSn().equals(sn)) return o.getOrderStatus();
        return null;
    }

    /** The extras MyOrderAdapter passes for my order sn. */
    private Intent detailIntent(LoginInfo me, String sn) {
        // Throws an AssertionError naming the sn when the order is not on page 1, instead of
        // opening the screen with no order.
        List<MainInfo.OrdersBean> orders = mine(me);
        for (int i = 0; i < orders.size(); i++) if (orders.get(i).getOrderSn().equals(sn)) return intent(orders, i);
        throw new AssertionError(sn);
    }

    private static Intent intent(List<MainInfo.OrdersBean> orders, int index) {
        // The lnglat extra is taken from the chosen order, so it always matches the position
        // passed.
        return new Intent(RuntimeEnvironment.getApplication(), DispatchDetailActivity.class)
                .putExtra("goodSonList", new ArrayList<>(orders)).putExtra("position", index)
                .putExtra("lnglat", orders.get(index).getLnglat());
    }

}
