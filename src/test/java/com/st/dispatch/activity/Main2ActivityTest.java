/*
 * Robolectric tests for the deliverer's home screen, run against the server reached through
 * call(). A published reward order shows in the list and can be grabbed through a confirm popup,
 * and the screen reports when someone else took the order first. A deliverer under review is sent
 * to certification or audit, and the bottom buttons switch pager pages. Logged-in state lives in
 * shared preferences (see underReview); each test builds Main2Activity through a controller kept
 * in a field, and the @After method tears it down.
 */
package com.st.dispatch.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the deliverer's home, its bottom pages and the orders to grab (GetOrderFragment). */
public class Main2ActivityTest extends AppTestBase {

    /**
     * Preferences and location properties are set before setup(), which runs create, start and
     * resume, so they are in place for the screen's first lifecycle calls.
     */
    private Main2Activity home(String phone) {
        loggedIn("distributor", phone);
        // The location stand-in reports the agent's outlet (城东网点)
        System.setProperty("stub.location.lat", "30.2741");
        System.setProperty("stub.location.lng", "120.1551");
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        return controller.get();
    }

    private ActivityController<Main2Activity> controller;

    /** Destroys the screen so that its pages leave the event bus before the next test. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Builds position 0 with no recycled view, so each call renders the current data; tests call
     * it again after a wait instead of keeping an old view. The adapter must hold at least one
     * row.
     */
    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    /** Taps the row's grab button and confirms in the popup. */
    private static void grab(ListView list) {
        row(list).findViewById(R.id.ByOther).performClick();
        // Reads the popup the click just showed; if none appeared, this is an earlier popup or
        // null.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.sure).performClick();
    }

    @Test
    public void grabsARewardOrderNearby() {
        String sn = publishReward("13800130001", "8");
        Main2Activity activity = home("13800130002");
        final ListView list = activity.findViewById(R.id.myListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // the first request goes before the first fix; a pull sends the position
        pull(activity.findViewById(R.id.springView), 1000);
        // The position goes out only with the pull, so the 0m distance is awaited after it and not
        // on the first load.
        waitUntil(() -> texts(row(list)).contains("取货距离0m"));
        String row = texts(row(list));
        // The row text is the failure message; the published 8 is shown with two decimals as 8.00.
        assertTrue(row, row.contains("8.00") && row.contains("城东区建设路18号") && row.contains("城西区古墩路8号"));
        // a load-more (an empty page 2) before the grab: the reload after it starts again at page 1
        View spring = activity.findViewById(R.id.springView);
        // -1000 drags upward to load more, the reverse of the 1000 pull above.
        loadMore(spring, -1000);
        grab(list);
        waitUntil(() -> ShadowToast.showedToast("接单成功！"));
        // The grabbed order leaves the reloaded first page, so the list ends empty.
        waitUntil(() -> list.getAdapter().getCount() == 0);
        // Status 0 lists this deliverer's received orders on the server, and its first entry must
        // be the grabbed order.
        JsonObject mine = call("deliverer/myReceivedOrder", json("token", tokenOf(), "status", "0"));
        assertEquals(sn, mine.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString());
    }

    private static String tokenOf() {
        return com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).getString("user_token");
    }

    @Test
    public void orderTakenByAnotherShowsItsMessage() {
        String sn = publishReward("13800130003", "6");
        Main2Activity activity = home("13800130004");
        final ListView list = activity.findViewById(R.id.myListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        account("distributor", "13800130005", "123456");
        String other = call("deliverer/login", json("phone", "13800130005", "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        // The other deliverer's grab must succeed first, with status 1, so the row the screen
        // still shows points at a taken order.
        assertEquals(1, call("deliverer/receiveOrder", json("token", other, "orderSn", sn)).get("status").getAsInt());
        grab(list);
        // The screen's list was not reloaded, so the stale row is tapped and the refusal comes
        // back as a toast.
        waitUntil(() -> "订单已被其他人接取".equals(toast()));
    }

    /** A deliverer whose certification is sent but not yet reviewed, logged in as LoginActivity saves it. */
    private void underReview(String phone) {
        // The validate code is requested first because registration reads it back through
        // server.lastCode.
        call("deliverer/getValidateCode", json("phone", phone, "type", "1"));
        call("deliverer/register", json("phone", phone, "password", "123456", "code", server.lastCode(phone)));
        call("deliverer/perfectAgentInfo", json("phone", phone, "fullname", "李四", "idCard", "110101199001011234",
                "idImgFront", "/f.jpg", "idImgBack", "/b.jpg", "idImgHand", "/h.jpg"));
        JsonObject data = call("deliverer/login", json("phone", phone, "password", "123456")).getAsJsonObject("data");
        new com.tb.framelibrary.shareUser.SPUtils("delivererInfo").putString("delivererInfo", data.toString());
        com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).putString("user_token", data.get("token").getAsString());
        com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).putString("headUrl", data.get("img_domain").getAsString());
        com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).putString("role", "distributor");
        com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).putString("phone", phone);
    }

    @Test
    public void aDelivererUnderReviewIsSentToCertificationAndReview() {
        publishReward("13800130007", "6");
        underReview("13800130008");
        // set by the guide on first entry
        com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(false).putBoolean("B_Lock", true);
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        // Read without waiting: the prompt is expected to be showing once setup returns.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.tv_go).performClick();
        android.content.Intent certify = nextStarted();
        assertEquals(com.st.guotan.activity.login.RealnameCertificationActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals("distributor", certify.getStringExtra("role"));

        final ListView list = activity.findViewById(R.id.myListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = row(list);
        row.findViewById(R.id.ByOther).performClick();
        android.content.Intent audit = nextStarted();
        assertEquals(com.st.guotan.activity.login.AuditActivity.class.getName(), audit.getComponent().getClassName());
        // State 0 marks a review still pending; the -1 default would make a missing extra fail.
        assertEquals(0, audit.getIntExtra("state", -1));
        row.findViewById(R.id.clickItem).performClick();
        assertEquals("审核中", toast());

        // the review fails: the audit page opens in its failed state
        server.reject("13800130008");
        // Logging in again after the rejection and saving that reply lets the next tap see the
        // failed review.
        JsonObject rejected = call("deliverer/login", json("phone", "13800130008", "password", "123456")).getAsJsonObject("data");
        new com.tb.framelibrary.shareUser.SPUtils("delivererInfo").putString("delivererInfo", rejected.toString());
        row(list).findViewById(R.id.ByOther).performClick();
        // The default of 0 here keeps a missing extra from passing as -1.
        assertEquals(-1, nextStarted().getIntExtra("state", 0));
    }

    @Test
    public void bottomButtonsSwitchPages() {
        Main2Activity activity = home("13800130006");
        View pager = activity.findViewById(R.id.viewPager);
        activity.findViewById(R.id.radioButton03).performClick();
        // idle runs the main looper's pending work before the pager's current item is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        activity.findViewById(R.id.radioButton04).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        // Waits because the phone number on the third page can appear after the switch.
        waitUntil(() -> "13800130006".equals(((TextView) activity.findViewById(R.id.tv_phone)).getText().toString()));
        activity.findViewById(R.id.radioButton01).performClick();
        // There is no idle before this check, so the switch to page 0 is expected to happen within
        // the click itself.
        assertEquals(0, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
    }
}
