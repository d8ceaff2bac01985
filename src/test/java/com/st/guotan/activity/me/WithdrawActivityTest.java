/*
 * Tests the withdraw screen for both roles: a business withdrawal to its bank card, an amount
 * above the balance, an empty or lone-point amount, a deliverer withdrawing everything to WeChat,
 * and a request the backend refuses. Each test logs in, binds an account on the backend, stores
 * the profile with keepProfile, and opens the screen with a type and a balance of "100.0".
 * Outcomes are read from the started intent, the toast, and the userMoney the backend reports
 * through profile.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawActivityTest extends AppTestBase {

    /**
     * The card number has 19 digits. The success screen masks all but the last three, so it shows
     * 16 stars followed by "123".
     */
    private static final String CARD = "6222021234567890123";

    /** Keeps the profile the way the "Me" tab of the role keeps it. */
    private void keepProfile(String role, String token) {
        // Uses the same file and key as the role's "Me" tab: "agentInfo" for business,
        // "personalInfo" otherwise.
        String file = role.equals("business") ? "agentInfo" : "personalInfo";
        new SPUtils(file).putString(file, profile(role, token).toString());
    }

    private JsonObject profile(String role, String token) {
        // Fetched fresh on each call, so it also reports the backend balance after a withdrawal.
        return call(prefix(role) + "getAgentInfo", json("token", token)).getAsJsonObject("data");
    }

    /** The withdraw screen as BalanceActivity opens it. */
    private WithdrawActivity open(int type) {
        // Type 3 opens the bank card view and type 1 opens WeChat. The balance string "100.0" is
        // shown as "100.00".
        return launch(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("type", type).putExtra("balance", "100.0"));
    }


    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String businessWithCard(String phone) {
        String token = loggedIn("business", phone).getToken();
        // The card must exist and the profile must be stored before open, because the screen shows
        // CARD as soon as it opens.
        call("agent/saveCards", json("token", token, "bankName", "工商银行", "userName", "张三", "bankNo", CARD,
                "bankPoint", "西湖支行", "telphone", phone));
        keepProfile("business", token);
        return token;
    }

    @Test
    public void businessWithdrawsToItsCard() {
        String token = businessWithCard("13811400001");
        WithdrawActivity activity = open(3);
        assertEquals("银行卡", text(activity, R.id.tv_title));
        assertEquals(CARD, text(activity, R.id.tv_card_num));
        assertEquals("可提现金额100.00", text(activity, R.id.tv_total_balance));
        ((EditText) activity.findViewById(R.id.et_banlance)).setText("30");
        click(activity.findViewById(R.id.tv_withdrawal));
        Intent next = awaitStarted();
        assertEquals(WithdrawSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // 100.00 minus the 30 withdrawn leaves 70.00 on the backend.
        assertEquals(70.0, profile("business", token).get("userMoney").getAsDouble(), 0.001);

        WithdrawSuccessActivity success = launch(WithdrawSuccessActivity.class, next);
        assertEquals("银行卡号 ****************123", text(success, R.id.tv_account));
        // The typed "30" comes back formatted with two decimals.
        assertEquals("30.00元", text(success, R.id.tv_money));
        click(success.findViewById(R.id.tv_know));
        assertTrue(success.isFinishing());
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        String token = businessWithCard("13811400002");
        WithdrawActivity activity = open(3);
        ((EditText) activity.findViewById(R.id.et_banlance)).setText("100.01");
        click(activity.findViewById(R.id.tv_withdrawal));
        // Lets any pending work run, so a late start or balance change would show up.
        settle(300);
        assertEquals("余额不足", toast());
        assertNull(nextStarted());
        assertEquals(100.0, profile("business", token).get("userMoney").getAsDouble(), 0.001);
    }

    @Test
    public void emptyAmountCannotBeSent() {
        businessWithCard("13811400005");
        WithdrawActivity activity = open(3);
        View button = activity.findViewById(R.id.tv_withdrawal);
        long t = SystemClock.uptimeMillis();
        // Real down and up events, unlike a direct click, do nothing on a disabled button. The
        // test therefore passes whether the button is disabled or its handler refuses.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle(300);
        assertNull(nextStarted());
        assertTrue(!activity.isFinishing());
        // A lone decimal point is no amount either.
        ((EditText) activity.findViewById(R.id.et_banlance)).setText(".");
        tapOn(activity.getWindow().getDecorView(), button);
        settle(300);
        assertNull(nextStarted());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void delivererWithdrawsAllToWeChat() {
        String token = loggedIn("distributor", "13811400003").getToken();
        // Type "1" binds WeChat, matching open(1).
        call("deliverer/bindAccount", json("token", token, "account", "wx-403", "type", "1"));
        keepProfile("distributor", token);
        WithdrawActivity activity = open(1);
        assertEquals("微信", text(activity, R.id.tv_title));
        click(activity.findViewById(R.id.tv_withdrawal_all));
        // Withdraw-all fills in the whole balance, so the backend balance drops to 0.
        assertEquals("100.00", text(activity, R.id.et_banlance));
        click(activity.findViewById(R.id.tv_withdrawal));
        Intent next = awaitStarted();
        assertEquals("wx-403", next.getStringExtra("account"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(0.0, profile("distributor", token).get("userMoney").getAsDouble(), 0.001);
        // "wx-403" is masked down to its last three characters.
        assertEquals("微信号 ***403", text(launch(WithdrawSuccessActivity.class, next), R.id.tv_account));
    }

    @Test
    public void refusedByTheServerShowsItsMessage() {
        String token = loggedIn("distributor", "13811400004").getToken();
        call("deliverer/bindAccount", json("token", token, "account", "wx-404", "type", "1"));
        keepProfile("distributor", token);
        // Unbinding after the profile is stored leaves the screen holding an account the backend
        // no longer has. The request is therefore sent and refused.
        call("deliverer/unBindAccount", json("token", token, "type", "1"));
        WithdrawActivity activity = open(1);
        ((EditText) activity.findViewById(R.id.et_banlance)).setText("10");
        click(activity.findViewById(R.id.tv_withdrawal));
        // The refusal arrives asynchronously, so the test polls for the toast.
        waitUntil(() -> "请先绑定提现账户".equals(toast()));
        assertNull(nextStarted());
    }
}
