/*
 * Tests the message list for both roles against the backend. The helpers read either the on-screen
 * ListView or the server's page 1 directly, so a test can wait for the server to change before it
 * checks the screen. Cases cover deleting a row, deliverer messages, paging with load-more and
 * refresh, the empty view and an expired token.
 */
package com.st.guotan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.login.BusinessInputPhoneActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends AppTestBase {

    private ListView list(MessageActivity activity) {
        return (ListView) activity.findViewById(R.id.listViewPoP);
    }

    /** Lays the list out so its rows exist, and returns row i. */
    private View row(ListView list, int i) {
        // Rows exist only after a layout pass, so the list gets a fixed size to lay them into;
        // without it getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    private int serverCount(String role, String token) {
        JsonObject reply = call(prefix(role) + "messageList", json("token", token, "pageIndex", "1"));
        return reply.getAsJsonObject("data").getAsJsonArray("messageDetails").size();
    }

    @Test
    public void businessSeesItsMessagesAndDeletesOne() {
        String token = loggedIn("business", "13811100001").getToken();
        MessageActivity activity = launch(MessageActivity.class);
        // A new business account is expected to hold three messages, the same three that
        // noMessagesShowsTheEmptyView deletes.
        waitUntil(() -> list(activity).getCount() == 3);
        assertTrue(texts(activity).contains("认证审核通过"));

        row(list(activity), 0).findViewById(R.id.delete).performClick();
        // Waiting on the server first and then settling keeps the screen check from racing the
        // delete request and the list's reload.
        waitUntil(() -> serverCount("business", token) == 2);
        settle(300);
        assertEquals(2, list(activity).getCount());
        assertFalse(texts(activity).contains("认证审核通过"));
    }

    @Test
    public void delivererListsFromItsOwnRoute() {
        String token = loggedIn("distributor", "13811100002").getToken();
        call("deliverer/bindAccount", json("token", token, "account", "wx-d2", "type", "1"));
        // Binding an account and asking for a withdrawal give this deliverer the messages the list
        // below waits for, four in all.
        call("deliverer/requestFetchMoney", json("token", token, "accountType", "1", "money", "5", "acoutNo", "wx-d2"));
        MessageActivity activity = launch(MessageActivity.class);
        waitUntil(() -> list(activity).getCount() == 4);
        assertTrue(texts(activity).contains("提现申请已提交"));
    }

    @Test
    public void pagesAppendAndRefreshStartsOver() {
        String token = loggedIn("business", "13811100003").getToken();
        call("agent/bindAccount", json("token", token, "account", "wx-3", "type", "1"));
        // Nine withdrawals bring the account to 12 messages, more than the 10 that page 1 shows,
        // so a second page exists.
        for (int i = 0; i < 9; i++)
            call("agent/requestFetchMoney", json("token", token, "accountType", "1", "money", "1", "acoutNo", "wx-3"));
        MessageActivity activity = launch(MessageActivity.class);
        waitUntil(() -> list(activity).getCount() == 10);
        // Scrolling to the last row first puts the list at its bottom, where an upward pull of
        // -400 loads page 2.
        list(activity).setSelection(9);
        settle(200);
        pull(activity.findViewById(R.id.springView), -400);
        waitUntil(() -> list(activity).getCount() == 12);
        // 翻页后删除一条：其余各条仍各出现一次
        row(list(activity), 0).findViewById(R.id.delete).performClick();
        // Deleting one of the 12 leaves 11: 10 on page 1 and 1 on page 2, which is what this waits
        // for.
        waitUntil(() -> call("agent/messageList", json("token", token, "pageIndex", "2"))
                .getAsJsonObject("data").getAsJsonArray("messageDetails").size() == 1);
        settle(300);
        assertEquals(11, list(activity).getCount());
        list(activity).setSelection(0);
        settle(700);
        // Back at the top, a downward pull refreshes from page 1, so the list drops back to 10
        // rows.
        pull(activity.findViewById(R.id.springView), 400);
        waitUntil(() -> list(activity).getCount() == 10);
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        String token = loggedIn("business", "13811100004").getToken();
        // Deleting the first message of page 1 three times clears a new account's three messages.
        for (int i = 0; i < 3; i++) {
            JsonObject first = call("agent/messageList", json("token", token, "pageIndex", "1"))
                    .getAsJsonObject("data").getAsJsonArray("messageDetails").get(0).getAsJsonObject();
            call("agent/deleteMessage", json("token", token, "id", first.get("id").getAsString()));
        }
        MessageActivity activity = launch(MessageActivity.class);
        waitUntil(() -> activity.findViewById(R.id.emptyLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.springView).getVisibility());
        assertEquals(activity.getString(R.string.loadOver), toast());
    }

    @Test
    public void expiredLoginGoesBackToPhoneLogin() {
        String token = loggedIn("distributor", "13811100005").getToken();
        // Logging out on the server makes the saved token invalid before the screen sends its
        // first request.
        call("deliverer/logout", json("token", token));
        MessageActivity activity = launch(MessageActivity.class);
        Intent next = awaitStarted();
        assertEquals(BusinessInputPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("distributor", next.getStringExtra("role"));
        assertEquals("登录失效，请重新登录", toast());
        assertTrue(activity.isFinishing());
    }
}
