/*
 * Exercises the balance screen: the balance formatting, the transaction list from the server, and
 * date-range filtering through a dialog of two date pickers. It also covers paging by pulling the
 * refresh view up and down, and where the withdraw button leads for each role. Each test logs in a
 * fresh phone number and prepares server state with call. The withdraw tests store the profile the
 * way the Me tab does, and storing it again after binding is what changes where withdraw leads.
 * open supplies the balance extra, rows counts recycler items, and pickRange fills the filter
 * dialog's pickers found by walking its view tree.
 */
package com.st.guotan.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceActivityTest extends AppTestBase {

    /** The balance screen as FragmentMe / MeFragment open it. */
    private BalanceActivity open(String balance) {
        // The balance arrives as a string extra and the screen shows it with two decimals, so
        // 100.0 displays as 100.00.
        return launch(BalanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class).putExtra("balance", balance));
    }

    private static int rows(BalanceActivity activity) {
        // Counts items held by the adapter, not laid-out views, so rows scrolled off screen still
        // count.
        return ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /** Keeps the profile the way the "Me" tab of the role keeps it. */
    private void keepProfile(String role, String token) {
        // A business profile goes in the agentInfo file and any other role's in personalInfo, each
        // under a key equal to the file name. prefix(role) picks the server path for getAgentInfo.
        String file = role.equals("business") ? "agentInfo" : "personalInfo";
        JsonObject info = call(prefix(role) + "getAgentInfo", json("token", token)).getAsJsonObject("data");
        new SPUtils(file).putString(file, info.toString());
    }


    /**
     * Walks the view tree depth-first and collects DatePickers in layout order; pickRange treats
     * the first as the start date and the second as the end date.
     */
    private static void pickers(View view, List<DatePicker> out) {
        if (view instanceof DatePicker) out.add((DatePicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickers(((ViewGroup) view).getChildAt(i), out);
    }

    /** Opens the filter and confirms the range, month numbers from 1. */
    private void pickRange(BalanceActivity activity, int y1, int m1, int d1, int y2, int m2, int d2) {
        click(activity.findViewById(R.id.tv_filter));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> found = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), found);
        // DatePicker months count from 0, hence m1 - 1: January 2011 is passed as month 0.
        found.get(0).updateDate(y1, m1 - 1, d1);
        found.get(1).updateDate(y2, m2 - 1, d2);
        // The positive button applies the range and the list then reloads from the server, so
        // callers wait on the new state rather than asserting at once.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void businessSeesBalanceAndTransactions() {
        loggedIn("business", "13811300001");
        BalanceActivity activity = open("100.0");
        assertEquals("100.00", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        // The asserts that follow expect this single row to be a top-up of +100.00.
        waitUntil(() -> rows(activity) == 1);
        assertTrue(texts(activity).contains("交易类型：充值"));
        assertTrue(texts(activity).contains("+100.00"));
    }

    @Test
    public void dateRangeFiltersTheList() {
        loggedIn("business", "13811300002");
        BalanceActivity activity = open("100.0");
        waitUntil(() -> rows(activity) == 1);
        // A range within January 2011 holds no transactions, so the empty view appears, the
        // load-over toast shows and the springView container is hidden.
        pickRange(activity, 2011, 1, 1, 2011, 1, 31);
        waitUntil(() -> activity.findViewById(R.id.emptyLinear).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.loadOver), toast());
        assertEquals(View.GONE, activity.findViewById(R.id.springView).getVisibility());

        Calendar today = Calendar.getInstance();
        // Picking today to today brings the row back, which shows the filter hides and restores
        // rows rather than emptying the list for good.
        pickRange(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        waitUntil(() -> activity.findViewById(R.id.springView).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(activity));
    }

    @Test
    public void delivererPagesAppendAndRefreshStartsOver() {
        String token = loggedIn("distributor", "13811300003").getToken();
        call("deliverer/bindAccount", json("token", token, "account", "wx-303", "type", "1"));
        // Eleven withdrawals of 1 take the balance from 100 down to the 89 passed to open. With
        // them the list reaches 12 records once both pages load: 10 on the first page and 2 on the
        // second.
        for (int i = 0; i < 11; i++)
            call("deliverer/requestFetchMoney", json("token", token, "accountType", "1", "money", "1", "acoutNo", "wx-303"));
        BalanceActivity activity = open("89.0");
        waitUntil(() -> rows(activity) == 10);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv);
        // Scrolling to the last of the 10 rows and settling lets the pull at the bottom trigger
        // load-more.
        list.scrollToPosition(9);
        settle(200);
        // A negative distance pulls up to load the next page; a positive one, used below, pulls
        // down to refresh, which drops back to the first 10 rows.
        pull(activity.findViewById(R.id.springView), -400);
        waitUntil(() -> rows(activity) == 12);
        assertTrue(texts(activity).contains("交易类型：提现"));
        list.scrollToPosition(0);
        settle(700);
        pull(activity.findViewById(R.id.springView), 400);
        waitUntil(() -> rows(activity) == 10);
        // A date range picked after a load-more starts again from page 1.
        list.scrollToPosition(9);
        settle(200);
        pull(activity.findViewById(R.id.springView), -400);
        waitUntil(() -> rows(activity) == 12);
        Calendar today = Calendar.getInstance();
        pickRange(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        waitUntil(() -> rows(activity) == 10);
    }

    @Test
    public void businessWithdrawNeedsACard() {
        String token = loggedIn("business", "13811300004").getToken();
        // Stored while no card exists yet, so the first withdraw tap is sent to binding.
        keepProfile("business", token);
        BalanceActivity activity = open("100.0");
        click(activity.findViewById(R.id.tv_withdrawal));
        assertEquals(BindAccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        call("agent/saveCards", json("token", token, "bankName", "工商银行", "userName", "张三", "bankNo", "6222021234567890123",
                "bankPoint", "西湖支行", "telphone", "13811300004"));
        // The profile is stored again after saving the card; with it the same withdraw tap now
        // starts WithdrawActivity.
        keepProfile("business", token);
        click(activity.findViewById(R.id.tv_withdrawal));
        Intent next = nextStarted();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        // A business withdraws to a card, passed as type 3, and the balance extra is forwarded
        // unchanged, still as the string 100.0.
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("100.0", next.getStringExtra("balance"));
    }

    @Test
    public void delivererWithdrawUsesTheBoundAccount() {
        String token = loggedIn("distributor", "13811300005").getToken();
        keepProfile("distributor", token);
        BalanceActivity activity = open("100.0");
        click(activity.findViewById(R.id.tv_withdrawal));
        assertEquals(BindAccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        call("deliverer/bindAccount", json("token", token, "account", "ali-305", "type", "2"));
        keepProfile("distributor", token);
        click(activity.findViewById(R.id.tv_withdrawal));
        Intent next = nextStarted();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        // The account bound with type 2 makes the withdraw type 2, unlike the 3 that a business
        // card gives.
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
