/*
 * Robolectric tests of the merchant's my-orders page inside MainActivity. Each test first sets up
 * server state through API calls: the merchant accepts an order to deliver it, or posts a reward
 * so that a distributor takes the order. It then opens the orders page through radioButton03 and
 * waits for the ExpandableListView's group count before it touches the ByOther button on a row.
 * The helpers find the order tabs in the FragmentMyOrder fragment, pull the list up to load the
 * next page, and read the first order number from the unaccepted-order listing. The tests rely on
 * an accepted or rewarded order leaving that listing, so a second firstWaiting call returns a
 * different order.
 */
package com.st.guotan.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.bean.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentMyOrderTest extends AppTestBase {


    /**
     * The merchant delivers one order and confirms its arrival through the row button and the
     * popup. The test then checks that the list reloads in place, and that paging plus a tab
     * switch reloads from page 1 and shows an order accepted later.
     */
    @Test
    public void myOrdersListsTakenOrderAndConfirmsArrival() {
        LoginInfo me = loggedIn("business", "13800000921");
        String sn = firstWaiting(me);
        call("agent/acceptOrder", json("token", me.getToken(), "orderNo", sn));
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.radioButton03).performClick();
        ExpandableListView list = myOrdersList(activity);
        // The list fills only after the server answers, so the test waits for the single accepted
        // order before it reads any row.
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // 上拉到第 2 页（空页）后再操作：随后从第 1 页重新加载，并显示加载框
        loadMore(list);
        // For an order the merchant delivers itself, the row button offers the confirm-delivery
        // action.
        TextView button = (TextView) visible(list, R.id.ByOther).get(0);
        assertEquals("确认送达", button.getText().toString());
        button.performClick();
        // The row button opens a popup window, not a dialog, so its sure button is reached through
        // the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        // This is the dialog shown while the confirmation is sent. After success the list reloads
        // from page 1 with its own loading dialog, which the later assertNotSame tells apart.
        Dialog sending = ShadowDialog.getLatestDialog();
        waitUntil(() -> "商品送达成功!".equals(toast()));
        // The button must disappear and the count must stay at 1, which shows the reload replaced
        // the rows instead of appending a second copy.
        waitUntil(() -> visible(list, R.id.ByOther).isEmpty() && list.getExpandableListAdapter().getGroupCount() == 1);
        assertNotSame(sending, ShadowDialog.getLatestDialog());
        assertTrue(texts(list).contains("自己配送\n已送达"));
        // 翻页后换到别的页签再回来：从第 1 页重新加载，看到新接的订单
        loadMore(list);
        call("agent/acceptOrder", json("token", me.getToken(), "orderNo", firstWaiting(me)));
        tab(activity, 1).performClick();
        myOrdersList(activity);
        tab(activity, 0).performClick();
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
    }

    /**
     * A distributor takes an order that carries a merchant reward, and the merchant confirms the
     * pickup from the list. After that, the row keeps no button.
     */
    @Test
    public void pickupFromTheListMovesTheOrderOn() {
        LoginInfo me = loggedIn("business", "13800000922");
        String sn = firstWaiting(me);
        // The reward of 2 makes the order open to distributors, so the deliverer account created
        // next can receive it.
        call("agent/pulishReward", json("token", me.getToken(), "orderSn", sn, "money", "2", "remark", ""));
        account("distributor", "13800000923", "123456");
        // The deliverer's token comes from data.token in its login response, and receiveOrder
        // needs it to take the order as that distributor.
        String man = call("deliverer/login", json("phone", "13800000923", "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        call("deliverer/receiveOrder", json("token", man, "orderSn", sn));
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.radioButton03).performClick();
        ExpandableListView list = myOrdersList(activity);
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        TextView button = (TextView) visible(list, R.id.ByOther).get(0);
        assertEquals("确认取货", button.getText().toString());
        button.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        waitUntil(() -> "确认取货成功!".equals(toast()));
        // 他人代送的配送中订单由配送员确认送达，列表里不再有按钮
        waitUntil(() -> visible(list, R.id.ByOther).isEmpty());
    }

    /**
     * One order is self-delivered and one carries a reward, so the all tab shows 2 groups. Tab
     * index 2 shows only the rewarded order. Tapping that tab a second time opens its state
     * filter, and tab index 1 shows only the self-delivered order.
     */
    @Test
    public void tabsAndTheirFiltersListOrdersByMethodAndState() {
        LoginInfo me = loggedIn("business", "13800000924");
        call("agent/acceptOrder", json("token", me.getToken(), "orderNo", firstWaiting(me)));
        call("agent/pulishReward", json("token", me.getToken(), "orderSn", firstWaiting(me), "money", "2", "remark", ""));
        MainActivity activity = launch(MainActivity.class);
        activity.findViewById(R.id.radioButton03).performClick();
        ExpandableListView all = myOrdersList(activity);
        waitUntil(() -> all.getExpandableListAdapter() != null && all.getExpandableListAdapter().getGroupCount() == 2);
        // The tab layout is looked up in whichever attached fragment is a FragmentMyOrder. The tap
        // goes to the custom view's parent, the area a finger actually hits.
        XTabLayout tabs = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentMyOrder) tabs = f.getView().findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        ExpandableListView others = myOrdersList(activity);
        waitUntil(() -> others.getExpandableListAdapter() != null && others.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("追加赏金", ((TextView) visible(others, R.id.ByOther).get(0)).getText().toString());
        // 再点一次打开筛选：第 4 行“配送中”没有订单
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listViewPoP);
        // The row view comes from the popup adapter's own getView for position 3, and is passed
        // with position 3 and id 3, as a real tap on the fourth row would pass them.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        waitUntil(() -> "没有更多数据了".equals(toast()));
        assertEquals(0, others.getCount());
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        ExpandableListView self = myOrdersList(activity);
        // Requiring self != others keeps the wait from passing on the stale list of the previous
        // tab.
        waitUntil(() -> self != others && self.getExpandableListAdapter() != null && self.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("确认送达", ((TextView) visible(self, R.id.ByOther).get(0)).getText().toString());
    }

    /** Rebuilt by the system (e.g. turned): a tab keeps its filter and its confirm popup. */
    @Test
    public void aRebuiltHomeKeepsEachTabsFilter() {
        LoginInfo me = loggedIn("business", "13800000925");
        call("agent/acceptOrder", json("token", me.getToken(), "orderNo", firstWaiting(me)));
        call("agent/pulishReward", json("token", me.getToken(), "orderSn", firstWaiting(me), "money", "2", "remark", ""));
        // setup() takes the activity through create, start and resume, so the controller can later
        // recreate it and tear it down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            controller.get().findViewById(R.id.radioButton03).performClick();
            ExpandableListView all = myOrdersList(controller.get());
            waitUntil(() -> all.getExpandableListAdapter() != null && all.getExpandableListAdapter().getGroupCount() == 2);
            // recreate() destroys the activity and builds a new instance from its saved state. The
            // new instance must be read again from the controller.
            controller.recreate();
            MainActivity activity = controller.get();
            activity.findViewById(R.id.radioButton03).performClick();
            tab(activity, 1).performClick();
            ExpandableListView self = myOrdersList(activity);
            // The test waits for any rows and then asserts exactly one: the self-delivered order,
            // which shows that tab 1's filter survived the rebuild.
            waitUntil(() -> self.getExpandableListAdapter() != null && self.getExpandableListAdapter().getGroupCount() > 0);
            assertEquals(1, self.getExpandableListAdapter().getGroupCount());
            visible(self, R.id.ByOther).get(0).performClick();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } finally {
            // Teardown runs in finally, so the activity is paused, stopped and destroyed even when
            // an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    /** Lets the home's pager finish turning to my orders, scrolls the list to its end and pulls it up there to load the next page. */
    private void loadMore(ExpandableListView list) {
        scrollPagers(list);
        while (list.canScrollVertically(1)) list.scrollListBy(100);
        // The list's parent is taken as the pull-to-load container. The negative distance of 400
        // pulls it upward.
        View springView = (View) list.getParent();
        loadMore(springView, -400);
    }

    /** The tab of my orders at this index, where a finger taps it. */
    private static View tab(MainActivity activity, int index) {
        // Returns null when no FragmentMyOrder is attached to the activity.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentMyOrder) return (View) ((XTabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(index).getCustomView().getParent();
        return null;
    }

    /**
     * Reads page 1 of the merchant's unaccepted orders and returns the orderSn of the first entry.
     * Gson's get(0) throws when the orders array is empty.
     */
    private String firstWaiting(LoginInfo me) {
        return call("agent/unAcceptOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
    }
}
