/*
 * Checks that the account selector, opened from the withdraw screen, lists the role's own accounts
 * and hands the chosen one back. Each test logs in, creates accounts on the backend, stores the
 * profile with keepProfile, and then opens WithdrawActivity. select captures the intent the
 * withdraw screen starts and launches SelectAccountActivity with it. giveBack then feeds the
 * selector's result into the withdraw screen. The profile is stored before the withdraw screen
 * opens, and giveBack runs only after the selector has finished.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAccountActivityTest extends AppTestBase {

    /** Keeps the profile the way the "Me" tab of the role keeps it. */
    private void keepProfile(String role, String token) {
        // The business role keeps its profile in "agentInfo" and every other role in
        // "personalInfo"; the file name is also used as the key.
        String file = role.equals("business") ? "agentInfo" : "personalInfo";
        // The data object of the role's getAgentInfo reply is stored as its JSON text.
        JsonObject info = call(prefix(role) + "getAgentInfo", json("token", token)).getAsJsonObject("data");
        new SPUtils(file).putString(file, info.toString());
    }


    private WithdrawActivity withdraw(int type) {
        return launch(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("type", type).putExtra("balance", "100.0"));
    }

    /** Opens the selector as the withdraw screen does, and hands its result back. */
    private SelectAccountActivity select(WithdrawActivity withdraw) {
        click(withdraw.findViewById(R.id.ll_select));
        // The started intent is reused as it is, so the selector gets exactly the extras the
        // withdraw screen put in.
        Intent started = nextStarted();
        assertEquals(SelectAccountActivity.class.getName(), started.getComponent().getClassName());
        return launch(SelectAccountActivity.class, started);
    }

    private static void giveBack(WithdrawActivity withdraw, SelectAccountActivity select) {
        assertTrue(select.isFinishing());
        assertEquals(200, shadowOf(select).getResultCode());
        // Robolectric matches this request against the activity started for result with
        // Intent.filterEquals, which ignores extras, so a fresh intent naming the selector is
        // enough.
        shadowOf(withdraw).receiveResult(new Intent(withdraw, SelectAccountActivity.class), 200, shadowOf(select).getResultIntent());
    }

    @Test
    public void businessPicksAnotherCardAndWithdrawsToIt() {
        String token = loggedIn("business", "13811600001").getToken();
        for (String no : new String[]{"6222021234567890001", "6222021234567890002"})
            call("agent/saveCards", json("token", token, "bankName", "工商银行", "userName", "张三", "bankNo", no,
                    "bankPoint", "西湖支行", "telphone", "13811600001"));
        keepProfile("business", token);
        WithdrawActivity withdraw = withdraw(3);
        SelectAccountActivity select = select(withdraw);
        ListView list = (ListView) select.findViewById(R.id.lv);
        // Forcing a 480×800 measure and layout creates the row views, so getChildAt(1) returns the
        // second card's row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getCount());
        // The test picks the row ending in 0002 rather than the first one, so it can only pass if
        // the choice, not a default, reaches the withdraw screen.
        click(list.getChildAt(1).findViewById(R.id.rb_bank));
        giveBack(withdraw, select);
        assertEquals("6222021234567890002", ((TextView) withdraw.findViewById(R.id.tv_card_num)).getText().toString());

        ((EditText) withdraw.findViewById(R.id.et_banlance)).setText("10");
        click(withdraw.findViewById(R.id.tv_withdrawal));
        assertEquals("6222021234567890002", awaitStarted().getStringExtra("account"));
    }

    @Test
    public void delivererSeesOnlyBoundAccountsAndPicksAlipay() {
        String token = loggedIn("distributor", "13811600002").getToken();
        // Only Alipay (type "2") is bound, so the WeChat row must be hidden.
        call("deliverer/bindAccount", json("token", token, "account", "ali-602", "type", "2"));
        keepProfile("distributor", token);
        WithdrawActivity withdraw = withdraw(2);
        SelectAccountActivity select = select(withdraw);
        assertEquals(View.GONE, select.findViewById(R.id.ll_wechat).getVisibility());
        assertEquals("ali-602", ((TextView) select.findViewById(R.id.tv_alipay_account)).getText().toString());
        click(select.findViewById(R.id.rb_alipay));
        giveBack(withdraw, select);
        assertEquals("支付宝", ((TextView) withdraw.findViewById(R.id.tv_title)).getText().toString());
    }
}
