/*
 * Robolectric tests of ByOtherActivity, where a business publishes a money reward on an order or
 * raises one. The screen is opened from the home list, from the My Orders tab, or from a
 * hand-built intent. Each tap of the sure button leads to a confirming popup, and results are read
 * back from the server's order lists. The amount checks are shown to stop the flow before any
 * popup appears.
 */
package com.st.guotan.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.bean.MainInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ByOtherActivityTest extends AppTestBase {


    @Test
    public void rewardIsPublishedFromHome() {
        LoginInfo me = loggedIn("business", "13800000931");
        ExpandableListView list = openHome(3);
        // 上拉到第 2 页（空页）后发布：首页收到通知后从第 1 页重新加载
        View springView = (View) list.getParent().getParent();
        // The home list is pulled up to load its next page before the reward is published.
        loadMore(springView, -400);
        views(list, R.id.ByOther).get(0).performClick();
        Intent next = nextStarted();
        ByOtherActivity screen = launch(ByOtherActivity.class, next);
        ((EditText) screen.findViewById(R.id.inputMoney)).setText("2");
        ((EditText) screen.findViewById(R.id.inputContent)).setText("请尽快送达");
        confirm(screen);
        waitUntil(() -> "发布悬赏成功!".equals(toast()) && screen.isFinishing());
        // The published order now appears first in the underway list (method 3), with status "10"
        // and the remark typed on the screen.
        MainInfo.OrdersBean order = mine(me).get(0);
        assertEquals("10", order.getOrderStatus());
        assertEquals("请尽快送达", order.getReward().getRemark());
        // Group count 2 only appears once the home list has reloaded after the publish.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
    }

    @Test
    public void rewardIsRaisedFromMyOrders() {
        LoginInfo me = loggedIn("business", "13800000932");
        String sn = firstWaiting(me);
        // A reward of 2 is published straight on the server, so My Orders shows the order with a
        // reward that can be raised.
        call("agent/pulishReward", json("token", me.getToken(), "orderSn", sn, "money", "2", "remark", ""));
        MainActivity home = launch(MainActivity.class);
        home.findViewById(R.id.radioButton03).performClick();
        ExpandableListView list = myOrdersList(home);
        // Waits until the tab's adapter is set and holds exactly one group, the order given a
        // reward above.
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        visible(list, R.id.ByOther).get(0).performClick();
        ByOtherActivity screen = launch(ByOtherActivity.class, nextStarted());
        ((EditText) screen.findViewById(R.id.inputMoney)).setText("1.5");
        confirm(screen);
        // 其余页签随后也刷新，空页签会再提示一次“没有更多数据了”
        waitUntil(() -> ShadowToast.showedToast("加价悬赏成功!") && screen.isFinishing());
        // Worked case: the 2 published directly plus the 1.5 typed here gives a brokerage of 3.5,
        // compared within 0.001.
        assertEquals(3.5, Double.parseDouble(mine(me).get(0).getReward().getBrokerage()), 0.001);
    }

    @Test
    public void amountIsCheckedBeforeAnythingIsSent() {
        LoginInfo me = loggedIn("business", "13800000933");
        ByOtherActivity screen = launch(ByOtherActivity.class, intent(waiting(me)));
        EditText money = screen.findViewById(R.id.inputMoney);
        // An empty amount is refused by toast.
        click(screen.findViewById(R.id.sureByOther));
        assertEquals("请输入赏金金额", toast());
        // 0.5 is below the minimum of 1.
        money.setText("0.5");
        click(screen.findViewById(R.id.sureByOther));
        assertEquals("赏金不能少于1元", toast());
        // A lone "." is treated like an empty amount, with the same toast.
        money.setText(".");
        click(screen.findViewById(R.id.sureByOther));
        assertEquals("请输入赏金金额", toast());
        // 30 is refused as more than half the order total, which the toast names as the limit.
        money.setText("30");
        click(screen.findViewById(R.id.sureByOther));
        assertEquals("赏金不能超过订单总额的一半", toast());
        // No confirming popup ever opened, so none of these amounts reached the server.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }


    /**
     * Taps the screen's sure button, then the sure button in the popup that this tap opens.
     */
    private void confirm(ByOtherActivity screen) {
        click(screen.findViewById(R.id.sureByOther));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
    }

    private String firstWaiting(LoginInfo me) {
        return waiting(me).get(0).getOrderSn();
    }

    private List<MainInfo.OrdersBean> waiting(LoginInfo me) {
        // Page 1 of the orders not yet accepted for this account.
        JsonObject data = call("agent/unAcceptOrder", json("token", me.getToken(), "pageIndex", "1")).getAsJsonObject("data");
        return new Gson().fromJson(data, MainInfo.class).getOrders();
    }

    private List<MainInfo.OrdersBean> mine(LoginInfo me) {
        // Page 1 of the underway orders, with method 3.
        JsonObject data = call("agent/underwayOrder", json("token", me.getToken(), "pageIndex", "1", "method", "3")).getAsJsonObject("data");
        return new Gson().fromJson(data, MainInfo.class).getOrders();
    }

    /** The extras MainAdapter passes for the first waiting order. */
    private static Intent intent(List<MainInfo.OrdersBean> orders) {
        // The list is copied into an ArrayList, so putExtra takes the Serializable overload, with
        // position 0 naming the order.
        return new Intent(RuntimeEnvironment.getApplication(), ByOtherActivity.class).putExtra("type", "MainAdapter")
                .putExtra("goodSonList", new ArrayList<>(orders)).putExtra("position", 0);
    }


}
