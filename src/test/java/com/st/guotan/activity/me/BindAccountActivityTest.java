/*
 * Tests binding and unbinding payout accounts: a business adds a bank card and removes it, a
 * deliverer binds and unbinds WeChat, and the bind form rejects empty fields. The account screen
 * starts the bind form. The tests launch that form from the captured intent, submit it, and hand
 * its result back to the account screen with receiveResult, since the two are launched separately.
 * keepProfile stores the role's profile in shared preferences before the account screen opens. The
 * asserts read it back to show the account screen rewrote it after a bind.
 */
package com.st.guotan.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.DelivererInfo;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindAccountActivityTest extends AppTestBase {

    /** Keeps the profile the way the "Me" tab of the role keeps it. */
    private void keepProfile(String role, String token) {
        String file = role.equals("business") ? "agentInfo" : "personalInfo";
        JsonObject info = call(prefix(role) + "getAgentInfo", json("token", token)).getAsJsonObject("data");
        new SPUtils(file).putString(file, info.toString());
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the bind screen with the intent BindAccountActivity started, and returns it. */
    private BindUIActivity bindScreen(Intent started) {
        return launch(BindUIActivity.class, started);
    }

    /** Submits the bind screen and hands its result back as the system would. */
    private void submit(BindUIActivity bind, BindAccountActivity accounts, Intent started) {
        // Id 10 is the toolbar's right text, which submits the form.
        click(bind.findViewById(10));
        waitUntil(bind::isFinishing);
        // A successful bind finishes with result code 200. receiveResult passes that code and the
        // result intent with the original request, so the account screen's result handling runs.
        assertEquals(200, shadowOf(bind).getResultCode());
        shadowOf(accounts).receiveResult(started, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
    }

    private PopupWindow popup() {
        // The most recent popup shown in the app; both unbind confirmations appear in it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void businessAddsACardAndDeletesIt() {
        String token = loggedIn("business", "13811500001").getToken();
        keepProfile("business", token);
        BindAccountActivity accounts = launch(BindAccountActivity.class);
        // A business sees only the bank section: social accounts hidden, the bank account shown as
        // unbound and no add-card link yet.
        assertEquals(View.GONE, accounts.findViewById(R.id.ll_social).getVisibility());
        assertEquals("未绑定", text(accounts, R.id.tv_bank_account));
        assertEquals(View.GONE, accounts.findViewById(R.id.tv_add_bank_card).getVisibility());

        click(accounts.findViewById(R.id.ll_bank));
        Intent started = nextStarted();
        // Flag 3 marks the bank card form, which arrives with the holder's name already filled.
        assertEquals(3, started.getIntExtra("flag", 0));
        BindUIActivity bind = bindScreen(started);
        assertEquals("张三", text(bind, R.id.et_name));
        type(bind, R.id.et_publish_bank, "工商银行");
        type(bind, R.id.et_open_net, "西湖支行");
        type(bind, R.id.et_phone, "13811500001");
        // A number the server refuses keeps the form open for another try.
        type(bind, R.id.et_card_num, "622202");
        click(bind.findViewById(10));
        waitUntil(() -> "银行卡号格式不正确".equals(toast()));
        assertTrue(!bind.isFinishing());
        type(bind, R.id.et_card_num, "6222021234567890123");
        submit(bind, accounts, started);

        ListView list = (ListView) accounts.findViewById(R.id.lv);
        // After the result is handled the list reloads to one card, and the add-card link shows
        // because a card now exists.
        waitUntil(() -> list.getCount() == 1);
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.tv_add_bank_card).getVisibility());
        // The agentInfo profile, first stored with no card, now holds the new card number, so the
        // account screen has rewritten it.
        AgentInfo saved = new Gson().fromJson(new SPUtils("agentInfo").getString("agentInfo"), AgentInfo.class);
        assertEquals("6222021234567890123", saved.getCards().get(0).getBankNo());

        // Clicking the row, with no view passed, opens the unbind popup. Confirming removes the
        // card, empties the list and puts the bank account back to unbound.
        list.performItemClick(null, 0, 0);
        assertEquals("确认要解绑银行卡账号吗？", ((TextView) popup().getContentView().findViewById(R.id.tv_description)).getText().toString());
        click(popup().getContentView().findViewById(R.id.tv_confirm));
        waitUntil(() -> list.getCount() == 0);
        assertEquals("未绑定", text(accounts, R.id.tv_bank_account));
    }

    @Test
    public void delivererBindsWeChatAndUnbindsIt() {
        String token = loggedIn("distributor", "13811500002").getToken();
        keepProfile("distributor", token);
        BindAccountActivity accounts = launch(BindAccountActivity.class);
        // A deliverer sees no bank section; WeChat is bound through the same form as a card.
        assertEquals(View.GONE, accounts.findViewById(R.id.layout_bank).getVisibility());

        click(accounts.findViewById(R.id.ll_wechat));
        Intent started = nextStarted();
        BindUIActivity bind = bindScreen(started);
        type(bind, R.id.et_account, "wx-502");
        submit(bind, accounts, started);
        // The account text changes once the result is handled, and the personalInfo profile then
        // carries the bound WeChat account.
        waitUntil(() -> text(accounts, R.id.tv_wechat_account).equals("wx-502"));
        DelivererInfo saved = new Gson().fromJson(new SPUtils("personalInfo").getString("personalInfo"), DelivererInfo.class);
        assertEquals("wx-502", saved.getBindWeixin());

        click(accounts.findViewById(R.id.ll_wechat));
        // Tapping an account that is already bound starts no activity and asks whether to unbind
        // instead.
        assertNull(nextStarted());
        assertEquals("确认要解绑微信账号吗？", ((TextView) popup().getContentView().findViewById(R.id.tv_description)).getText().toString());
        click(popup().getContentView().findViewById(R.id.tv_confirm));
        waitUntil(() -> text(accounts, R.id.tv_wechat_account).equals("未绑定"));
        // The server's profile is read directly to confirm the unbind reached the server, not only
        // the screen.
        assertTrue(call("deliverer/getAgentInfo", json("token", token)).getAsJsonObject("data").get("bindWeixin").getAsString().isEmpty());
    }

    @Test
    public void emptyFieldsGetTheirMessages() {
        loggedIn("business", "13811500004");
        // The card form is opened directly with flag 3 and a name. An empty submit gives me29, and
        // filling the bank and branch moves the message to me40. The form stays open both times.
        BindUIActivity card = launch(BindUIActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindUIActivity.class)
                .putExtra("flag", 3).putExtra("name", "张三"));
        click(card.findViewById(10));
        assertEquals(card.getString(R.string.me29), toast());
        type(card, R.id.et_publish_bank, "工商银行");
        type(card, R.id.et_open_net, "西湖支行");
        click(card.findViewById(10));
        assertEquals(card.getString(R.string.me40), toast());
        assertTrue(!card.isFinishing());

        // With flag 2 and no name extra, the empty submit gives me39 instead.
        BindUIActivity alipay = launch(BindUIActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindUIActivity.class).putExtra("flag", 2));
        click(alipay.findViewById(10));
        assertEquals(alipay.getString(R.string.me39), toast());
        assertTrue(!alipay.isFinishing());
    }
}
