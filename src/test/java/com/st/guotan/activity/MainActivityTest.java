/*
 * Covers the business home screen, first against the test backend and then against a local server
 * that fails every request. The first test logs in, lets openHome fill the order list, loads a
 * further empty page, and takes the first order through its confirm popup. It then checks the
 * toast, the reloaded list, the order's status on the server and the tab switch.
 */
package com.st.guotan.activity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;
import com.sun.net.httpserver.HttpServer;
import com.tb.framelibrary.base.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {


    @Test
    public void homeListsWaitingOrdersAndTakesOne() {
        LoginInfo me = loggedIn("business", "13800000901");
        ExpandableListView list = openHome(3);
        View activity = list.getRootView();
        assertTrue(texts(activity).contains("城西区古墩路8号"));
        // 上拉到第 2 页（空页）后再接单：按列表里的行接单，随后从第 1 页重新加载，并显示加载框
        View springView = (View) list.getParent().getParent();
        loadMore(springView, -400);
        views(list, R.id.ByMe).get(0).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.sure).performClick();
        // This dialog is kept so the assertion below can tell that a newer one was opened once the
        // take succeeded.
        Dialog dispatching = ShadowDialog.getLatestDialog();
        waitUntil(() -> "接单自送成功!".equals(toast()) && list.getExpandableListAdapter().getGroupCount() == 2);
        assertNotSame(dispatching, ShadowDialog.getLatestDialog());
        JsonObject mine = call("agent/underwayOrder", json("token", me.getToken(), "pageIndex", "1"));
        // This checks the server side of the take: the first underway order of this account has
        // orderStatus "2".
        assertEquals("2", mine.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderStatus").getAsString());
        activity.findViewById(R.id.radioButton04).performClick();
        // The fourth radio button selects pager page 3, because pages count from 0.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A backend that answers with a server error: the home says the request failed. */
    @Test
    public void aServerErrorIsShown() throws Exception {
        loggedIn("business", "13800000902");
        // Port 0 lets the system choose a free port, and the loopback address keeps the server
        // local to this machine.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            Constant.baseUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            launch(MainActivity.class);
            waitUntil(() -> "请求失败".equals(toast()));
        } finally {
            failing.stop(0);
        }
    }

}
