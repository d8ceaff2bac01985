package com.st.dispatch.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.st.dispatch.activity.Main2Activity;
import com.st.dispatch.activity.main.DispatchOrderDetailActivity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the deliverer's orders per state (MyOrderFragment, DispatchMyOrderFragment). */
public class MyOrderFragmentTest extends AppTestBase {

    private ActivityController<Main2Activity> controller;

    /** Destroys the screen so that its pages leave the event bus before the next test. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * A business account publishes rewards on two orders, the deliverer takes both, and the
     * business confirms the pickup of the first: one order on its way (2), one taken (11).
     */
    private String twoTaken(String business, String deliverer) {
        account("business", business, "123456");
        String agent = call("agent/login", json("phone", business, "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        JsonArray waiting = call("agent/unAcceptOrder", json("token", agent, "pageIndex", "1")).getAsJsonObject("data").getAsJsonArray("orders");
        String me = loggedIn("distributor", deliverer).getToken();
        String first = null;
        for (int i = 0; i < 2; i++) {
            String sn = waiting.get(i).getAsJsonObject().get("orderSn").getAsString();
            call("agent/pulishReward", json("token", agent, "orderSn", sn, "money", "5", "remark", ""));
            assertEquals(1, call("deliverer/receiveOrder", json("token", me, "orderSn", sn)).get("status").getAsInt());
            if (first == null) first = sn;
        }
        assertEquals(1, call("agent/comfirmPick", json("token", agent, "orderSn", first)).get("status").getAsInt());
        return first;
    }

    private MyOrderFragment ordersPage() {
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity home = controller.get();
        home.findViewById(R.id.radioButton03).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MyOrderFragment) return (MyOrderFragment) f;
        throw new AssertionError("no orders page");
    }

    private static ListView list(MyOrderFragment page, int tab) {
        List<Fragment> pages = page.getChildFragmentManager().getFragments();
        for (Fragment f : pages) {
            if (f instanceof DispatchMyOrderFragment && pages.indexOf(f) == tab) return f.getView().findViewById(R.id.listViewPoP);
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Clicks the tab that shows this title. */
    private static void tab(MyOrderFragment page, String title) {
        ViewGroup tabs = page.getView().findViewById(R.id.tabLayout);
        View found = find(tabs, title);
        ((View) found.getParent()).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** A finger's tap on a bottom button; the pages then scroll as drawn frames would move them (tests draw none). */
    private void bottomTap(int button) {
        tapOn(controller.get().getWindow().getDecorView(), controller.get().findViewById(button));
        scrollPagers(controller.get().findViewById(R.id.viewPager));
    }

    /** A finger's pull up from the list's bottom; waits until the next page has come. */
    private void loadMore(ListView list) {
        scrollPagers(list);
        View spring = (View) list.getParent();
        loadMore(spring, -800);
    }

    /**
     * The 全部 tab after a load-more: an arrival confirmed on the detail screen reloads it from page
     * 1, and the rows, rebound for other states, show their distance and the line above the button.
     */
    @Test
    @Config(qualifiers = "h700dp") // both rows fit above the bottom bar, so a pull up loads more
    public void theAllTabFollowsADeliveryOnTheDetailScreenAndAPickup() {
        twoTaken("13800132005", "13800132006");
        MyOrderFragment page = ordersPage();
        ListView all = list(page, 0);
        waitUntil(() -> all.getAdapter() != null && all.getChildCount() == 2);
        loadMore(all);
        tapOn(controller.get().getWindow().getDecorView(), all.getChildAt(0).findViewById(R.id.clickItem));
        DispatchOrderDetailActivity detail = launch(DispatchOrderDetailActivity.class, nextStarted());
        View send = ShadowDialog.getLatestDialog().findViewById(R.id.bottomClick);
        tapOn(send.getRootView(), send);
        View sure = ShadowDialog.getLatestDialog().findViewById(R.id.sure);
        tapOn(sure.getRootView(), sure);
        waitUntil(() -> ShadowToast.showedToast("确认送达！") && detail.isFinishing());
        waitUntil(() -> all.getChildAt(0).findViewById(R.id.view02).getVisibility() == View.VISIBLE);
        assertEquals(1, visible(all.getChildAt(0), R.id.location).size());

        // the business picks up the other order; a pull shows it on its way with its button
        String agent = call("agent/login", json("phone", "13800132005", "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        String other = call("deliverer/myReceivedOrder", json("token", com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).getString("user_token"), "status", "11"))
                .getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        assertEquals(1, call("agent/comfirmPick", json("token", agent, "orderSn", other)).get("status").getAsInt());
        pull((View) all.getParent(), 400);
        waitUntil(() -> texts(all.getChildAt(1)).contains("确认送达"));
        assertEquals(1, visible(all.getChildAt(1), R.id.view10).size());
    }

    /** A new deliverer's empty 全部 tab: after a grab on 首页, a finger pull over the empty view lists the order. */
    @Test
    @Config(qualifiers = "h640dp") // the grab button lies under the bottom bar on the default 470dp screen
    public void aPullOverTheEmptyListShowsAnOrderGrabbedSince() {
        publishReward("13800132003", "5");
        loggedIn("distributor", "13800132004");
        MyOrderFragment page = ordersPage();
        ListView all = list(page, 0);
        View empty = ((View) all.getParent().getParent()).findViewById(R.id.emptyLinear);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        bottomTap(R.id.radioButton01);
        ListView toGrab = controller.get().findViewById(R.id.myListView);
        waitUntil(() -> toGrab.getChildCount() == 1);
        tapOn(controller.get().getWindow().getDecorView(), toGrab.getChildAt(0).findViewById(R.id.ByOther));
        View sure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure);
        tapOn(sure.getRootView(), sure);
        waitUntil(() -> ShadowToast.showedToast("接单成功！"));

        bottomTap(R.id.radioButton03);
        pull((View) all.getParent(), 400);
        waitUntil(() -> all.getAdapter().getCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void confirmsArrivalFromTheOnItsWayTab() {
        String sn = twoTaken("13800132001", "13800132002");
        MyOrderFragment page = ordersPage();
        ListView all = list(page, 0);
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2);

        tab(page, "配送中");
        ListView going = list(page, 1);
        waitUntil(() -> going.getAdapter().getCount() == 1 && going.getChildCount() == 1);
        // a load-more (an empty page 2) first: the reload after the arrival starts again at page 1
        loadMore(going);
        View row = going.getChildAt(0);
        assertTrue(texts(row).contains("确认送达"));
        row.findViewById(R.id.ByOther).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(pop.getContentView()).contains("确认已送达？"));
        pop.getContentView().findViewById(R.id.sure).performClick();
        waitUntil(() -> ShadowToast.showedToast("确认送达！"));
        waitUntil(() -> going.getAdapter().getCount() == 0);
        // 列表变空：空白页盖住旧行，旧按钮点不到
        tapOn((View) going.getParent().getParent(), row.findViewById(R.id.ByOther));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        tab(page, "已送达");
        ListView done = list(page, 2);
        waitUntil(() -> done.getAdapter().getCount() == 1);
        JsonObject delivered = call("deliverer/myReceivedOrder", json("token", com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).getString("user_token"), "status", "3"));
        assertEquals(sn, delivered.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString());
    }
}
