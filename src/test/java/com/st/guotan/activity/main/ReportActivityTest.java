/*
 * Covers the complaint screen in two tests. The first builds an order that a deliverer has taken,
 * using server calls, and opens its detail. It follows the dialog's right button to the complaint
 * screen, submits text, and checks that the server's message list records the acceptance. The
 * second submits nothing and expects a refusal, with the screen left open. takenByDeliverer runs
 * before detail, and the orderSn assert expects the taken order to be the first of the underway
 * orders that detail packs into the intent.
 */
package com.st.guotan.activity.main;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import static org.junit.Assert.assertTrue;

public class ReportActivityTest extends AppTestBase {


    @Test
    public void complaintIsSentFromTheOrderDetail() {
        LoginInfo me = loggedIn("business", "13800000951");
        String sn = takenByDeliverer(me, "13800000952");
        launch(DispatchDetailActivity.class, detail(me));
        // The detail screen opens with a dialog, and its rightClick view is what starts the
        // complaint screen captured next.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightClick).performClick();
        Intent next = nextStarted();
        assertEquals(sn, next.getStringExtra("orderSn"));
        ReportActivity screen = launch(ReportActivity.class, next);
        ((EditText) screen.findViewById(R.id.inputText)).setText("配送员态度不好");
        screen.findViewById(10).performClick(); // the right toolbar text (initRightTextView gives it id 10)
        // The toast and the finish are awaited together because the submit only completes after a
        // server round trip.
        waitUntil(() -> "投诉成功!".equals(toast()) && screen.isFinishing());
        // Page 1 of the agent's messages is fetched straight from the server, so the test confirms
        // the complaint reached the server and not only the UI.
        JsonObject msgs = call("agent/messageList", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data");
        assertTrue(msgs.toString().contains("投诉已受理"));
    }

    @Test
    public void emptyComplaintIsRefused() {
        loggedIn("business", "13800000953");
        ReportActivity screen = launch(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("orderSn", "PS1"));
        screen.findViewById(10).performClick(); // the right toolbar text (initRightTextView gives it id 10)
        assertEquals("投诉内容不能为空", toast());
        // Time passes before the assertion so that a finish scheduled after the toast would also
        // be caught.
        settle(300);
        assertFalse(screen.isFinishing());
    }

    /** A reward order of mine that a deliverer has taken; returns its number. */
    private String takenByDeliverer(LoginInfo me, String phone) {
        // Takes the first unaccepted order on page 1; an account with none makes get(0) throw.
        String sn = call("agent/unAcceptOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        // A reward of 2 with an empty remark is published first, which is the step before a
        // deliverer takes the order below.
        call("agent/pulishReward", json("token", me.getToken(), "orderSn", sn, "money", "2", "remark", ""));
        // A distributor account with this phone and password is created, then logged in for the
        // deliverer token that takes the order.
        account("distributor", phone, "123456");
        String man = call("deliverer/login", json("phone", phone, "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        call("deliverer/receiveOrder", json("token", man, "orderSn", sn));
        return sn;
    }

    /** The extras MyOrderAdapter passes for my first order. */
    private Intent detail(LoginInfo me) {
        JsonObject data = call("agent/underwayOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data");
        // The data is mapped to MainInfo so the extras carry the bean type the detail screen
        // reads. The list is copied into an ArrayList so it can go in as a Serializable extra.
        List<MainInfo.OrdersBean> orders = new Gson().fromJson(data, MainInfo.class).getOrders();
        return new Intent(RuntimeEnvironment.getApplication(), DispatchDetailActivity.class)
                .putExtra("goodSonList", new ArrayList<>(orders)).putExtra("position", 0).putExtra("lnglat", orders.get(0).getLnglat());
    }
}
