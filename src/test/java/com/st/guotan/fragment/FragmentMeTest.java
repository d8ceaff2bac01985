/*
 * Tests the "Me" tab of the business home screen: the profile and balance it shows and caches, the
 * order-taking toggle as the backend sees it, and the entries that open other screens or the
 * hotline dialler. openMe logs in, opens the fourth tab and waits until the phone number is shown,
 * so every check runs on loaded data. clickFor taps a view and returns the class of the activity
 * it started.
 */
package com.st.guotan.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.me.BalanceActivity;
import com.st.guotan.activity.me.DispatchRecordActivity;
import com.st.guotan.activity.me.GetGoodOrderActivity;
import com.st.guotan.activity.me.MyNetWorkActivity;
import com.st.guotan.activity.me.SettingActivity;
import com.st.guotan.activity.me.UserSettingActivity;
import com.st.guotan.bean.AgentInfo;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentMeTest extends AppTestBase {

    /** Home, then the fourth tab, as the user reaches "Me". */
    private MainActivity openMe(String phone) {
        loggedIn("business", phone);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.radioButton04).performClick();
        // The phone text appears only once the profile reply has been applied.
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_phone)).getText().toString().equals(phone));
        return main;
    }


    private String clickFor(MainActivity main, int id) {
        click(main.findViewById(id));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsProfileAndBalanceAndOpensTheBalance() {
        MainActivity main = openMe("13811200001");
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_send_num)).getText().toString());
        assertEquals("100.00", ((TextView) main.findViewById(R.id.tv_remain)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.waveView).getVisibility());
        // The tab stores the profile as JSON under "agentInfo", in a form that parses as an
        // AgentInfo.
        AgentInfo saved = new Gson().fromJson(new SPUtils("agentInfo").getString("agentInfo"), AgentInfo.class);
        assertEquals("13811200001", saved.getPhone());

        click(main.findViewById(R.id.ll_remain));
        Intent next = nextStarted();
        assertEquals(BalanceActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the balance as "100.0", not the "100.00" the tab shows.
        assertEquals("100.0", next.getStringExtra("balance"));
    }

    @Test
    public void stateToggleStopsTakingOrders() {
        MainActivity main = openMe("13811200002");
        // The token is taken from the stored login in "userInfo".
        String token = new Gson().fromJson(new SPUtils("userInfo").getString("userInfo"), com.st.guotan.bean.LoginInfo.class).getToken();
        // A new account takes orders, so the toggle opens checked and the first tap sends "off".
        assertTrue(((CheckBox) main.findViewById(R.id.cb_delivery_state)).isChecked());
        main.findViewById(R.id.cb_delivery_state).performClick();
        settle(500);
        JsonObject waiting = call("agent/unAcceptOrder", json("token", token, "pageIndex", "1"));
        // Takes the first waiting order from page 1 of the backend's unaccepted list.
        String sn = waiting.getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        JsonObject reply = call("agent/acceptOrder", json("token", token, "orderSn", sn));
        // While the toggle is off, the backend answers an accept with status 4020.
        assertEquals(4020, reply.get("status").getAsInt());

        main.findViewById(R.id.cb_delivery_state).performClick();
        settle(500);
        // With the toggle back on, the same order is accepted with status 1.
        assertEquals(1, call("agent/acceptOrder", json("token", token, "orderSn", sn)).get("status").getAsInt());
    }

    @Test
    public void entriesOpenTheirScreens() {
        server.hotline = "4008123456"; // the backend's, not the one the app ships
        MainActivity main = openMe("13811200003");
        click(main.findViewById(R.id.img_edit));
        Intent edit = nextStarted();
        assertEquals(UserSettingActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the phone number and the role "business".
        assertEquals("13811200003", edit.getStringExtra("phone"));
        assertEquals("business", edit.getStringExtra("role"));
        assertEquals(MyNetWorkActivity.class.getName(), clickFor(main, R.id.tv_online_store));
        assertEquals(DispatchRecordActivity.class.getName(), clickFor(main, R.id.tv_send_record));
        // Both the send-record text and the send-count row open DispatchRecordActivity.
        assertEquals(DispatchRecordActivity.class.getName(), clickFor(main, R.id.ll_send));
        assertEquals(GetGoodOrderActivity.class.getName(), clickFor(main, R.id.tv_stock_order));
        assertEquals(SettingActivity.class.getName(), clickFor(main, R.id.tv_personal_setting));

        click(main.findViewById(R.id.tv_contact_official));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The confirm text includes the number set on server.hotline.
        assertTrue(((TextView) pop.getContentView().findViewById(R.id.sureDial)).getText().toString().contains("4008123456"));
        click(pop.getContentView().findViewById(R.id.tv_cancel));
        // Cancel must close the popup. The next tap opens a new one, which is fetched again.
        assertTrue(!pop.isShowing());
        click(main.findViewById(R.id.tv_contact_official));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_sure));
        // Confirming starts an intent whose data is the tel: URI of that number.
        assertEquals("tel:4008123456", nextStarted().getData().toString());
    }
}
