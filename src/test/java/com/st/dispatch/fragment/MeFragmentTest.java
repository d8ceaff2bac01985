/*
 * Drives the deliverer's Me page from start to end. Backend routes first give a deliverer one
 * delivered reward order. Then Main2Activity is built, its fourth bottom button shows the page,
 * and the test waits for the profile loaded from the stub. Each entry is then clicked, checking
 * the screen its intent names, the extras sent to the balance and user settings screens, and the
 * hotline popup whose confirm button starts a tel: intent.
 */
package com.st.dispatch.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.me.BalanceActivity;
import com.st.guotan.activity.me.DispatchRecordActivity;
import com.st.guotan.activity.me.SettingActivity;
import com.st.guotan.activity.me.UserSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the deliverer's "Me" page (MeFragment) and the screens it opens. */
public class MeFragmentTest extends AppTestBase {

    /**
     * Built directly with Robolectric, not with launch, so the base class's teardown does not
     * destroy it; close does.
     */
    private ActivityController<Main2Activity> controller;

    @After
    public void close() {
        // Null when the test failed before building the screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The deliverer carries one reward order (brokerage 5) all the way to the customer. */
    private void oneDelivered(String business, String deliverer) {
        account("business", business, "123456");
        // The business logs in to get the agent token its own routes need.
        String agent = call("agent/login", json("phone", business, "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        JsonArray waiting = call("agent/unAcceptOrder", json("token", agent, "pageIndex", "1")).getAsJsonObject("data").getAsJsonArray("orders");
        // The newest waiting order of the new business; get(0) fails if the stub lists none.
        String sn = waiting.get(0).getAsJsonObject().get("orderSn").getAsString();
        // Also saves the login the way the app does, so Main2Activity opens as this deliverer.
        String me = loggedIn("distributor", deliverer).getToken();
        // Reward, take, pickup, arrival: each step needs the one before. Only the last reply is
        // checked, and status 1 means success.
        call("agent/pulishReward", json("token", agent, "orderSn", sn, "money", "5", "remark", ""));
        call("deliverer/receiveOrder", json("token", me, "orderSn", sn));
        call("agent/comfirmPick", json("token", agent, "orderSn", sn));
        assertEquals(1, call("deliverer/sureArrival", json("token", me, "orderNo", sn)).get("status").getAsInt());
    }

    private static String text(Main2Activity home, int id) {
        // The cast fails if the id is not a TextView.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Clicks an entry and returns the screen that it opens. */
    private Intent open(Main2Activity home, int id) {
        home.findViewById(id).performClick();
        // Lets the click's posted work run, including starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands each started intent over once, so every call to open sees only its
        // own.
        return nextStarted();
    }

    @Test
    public void showsTheProfileAndOpensItsEntries() {
        oneDelivered("13800133001", "13800133002");
        // the backend's hotline, not the one the app ships
        server.hotline = "4008123456";
        // setup runs create, start and resume.
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity home = controller.get();
        home.findViewById(R.id.radioButton04).performClick();
        // The profile comes from a background request, so the test waits for the phone before
        // reading the other fields.
        waitUntil(() -> "13800133002".equals(text(home, R.id.tv_phone)));
        assertEquals("张三", text(home, R.id.tv_name));
        // The single order delivered in oneDelivered.
        assertEquals("1", text(home, R.id.tv_send_num));
        // 100 given at registration plus the brokerage of 5
        assertEquals("105.00", text(home, R.id.tv_remain));

        assertEquals(DispatchRecordActivity.class.getName(), open(home, R.id.tv_send_record).getComponent().getClassName());
        assertEquals(DispatchRecordActivity.class.getName(), open(home, R.id.ll_send).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(home, R.id.tv_personal_setting).getComponent().getClassName());
        Intent balance = open(home, R.id.ll_remain);
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        // The extra carries the unformatted number, while the label shows two decimals.
        assertEquals("105.0", balance.getStringExtra("balance"));
        Intent user = open(home, R.id.img_edit);
        assertEquals(UserSettingActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("distributor", user.getStringExtra("role"));
        assertEquals("张三", user.getStringExtra("name"));
        assertEquals("13800133002", user.getStringExtra("phone"));
        // The returned intent is not used: this entry shows a popup instead of starting a screen.
        open(home, R.id.tv_contact_official);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's texts are the failure message, so a miss shows what was there.
        assertTrue(texts(pop.getContentView()), texts(pop.getContentView()).contains("4008123456"));
        click(pop.getContentView().findViewById(R.id.tv_sure));
        // The hotline from the stub, dialled as a tel: URI.
        assertEquals("tel:4008123456", nextStarted().getData().toString());
    }
}
