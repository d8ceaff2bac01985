/*
 * Tests that sends push broadcasts with the app's category to MyReceiver and then checks what
 * happens. The push helper sets the action and category on the given intent, sends it, and idles
 * the main looper so the receiver has run before the test asserts anything. extra wraps a notice
 * code in the JSON extras, and saved parses the delivererInfo preference back into a LoginInfo.
 * The tests then look at the next started activity and at that saved state. The first test also
 * keeps a running Main2Activity in the controller, which close destroys after each test.
 */
package com.st.guotan.jpush;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MessageActivity;
import com.st.guotan.activity.login.LoginActivity;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: push broadcasts reach MyReceiver through the manifest. */
public class MyReceiverTest extends AppTestBase {

    /**
     * Only the order-notice test sets this field. It stays null otherwise, so close skips the
     * teardown.
     */
    private ActivityController<Main2Activity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Sends a push broadcast the way the push service does and lets the receiver run. */
    private void push(String action, Intent extras) {
        // setAction and addCategory change the caller's intent and return that same intent, so the
        // extras the test added are sent unchanged.
        RuntimeEnvironment.getApplication().sendBroadcast(extras.setAction(action).addCategory("com.st.guotan"));
        // Idling runs the queued broadcast on the main thread, so the receiver has finished before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent extra(String code) {
        // Produces extras like {"code":"SYSTEM_MESSAGE"}. The code is inserted without JSON
        // escaping.
        return new Intent().putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":\"" + code + "\"}");
    }

    private static LoginInfo saved() {
        // The saved state is parsed again on every call, so each assertion reads what the receiver
        // stored most recently.
        return new Gson().fromJson(new SPUtils("delivererInfo").getString("delivererInfo"), LoginInfo.class);
    }

    @Test
    public void openedOrderNoticeShowsTheDeliverersOrders() {
        loggedIn("distributor", "13800134001");
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        // Opening an order notice starts Main2Activity with FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when a broadcast receiver's context starts an activity.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra("AGENT_DELIVER_RECEVIE").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        Intent next = nextStarted();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the running home turns to its orders page
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void registrationIdAndCustomMessageOpenNothing() {
        push(JPushInterface.ACTION_REGISTRATION_ID, new Intent().putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, new Intent().putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        boolean logged = false;
        // ORs over every JPush log line, so the check passes if any entry contains the
        // registration id.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) logged |= item.msg.contains("接收Registration Id : reg-42");
        assertTrue(logged);
        assertNull(nextStarted());
    }

    @Test
    public void verifyNoticesSaveTheStateAndOpenLogin() {
        loggedIn("distributor", "13800134002");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extra("DELIVERER_VERIFY_FAIL"));
        // A fail notice stores approved as -1, and a pass notice stores 1 with submit set to true.
        // Merely receiving these notices starts no screen.
        assertEquals(-1, saved().getApproved());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extra("DELIVERER_VERIFY_PASS"));
        assertEquals(1, saved().getApproved());
        assertTrue(saved().isSubmit());
        assertNull(nextStarted());

        // Opening the pass notice starts the login screen, carrying the role, state 1 and the
        // saved phone.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra("DELIVERER_VERIFY_PASS"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("distributor", login.getStringExtra("role"));
        assertEquals(1, login.getIntExtra("state", 0));
        assertEquals("13800134002", login.getStringExtra("phone"));
        // one login screen, not two
        assertNull(nextStarted());
    }

    @Test
    public void otherNoticesOpenMessagesAndWithoutLoginTheLogin() {
        loggedIn("distributor", "13800134003");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra("SYSTEM_MESSAGE"));
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 普通通知：没有附加字段，或附加字段里没有 code
        Intent plain = new Intent().putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息");
        // Each push gets a fresh copy of plain, because push overwrites the action on the intent
        // it is given.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new Intent(plain));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new Intent(plain).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        // A plain notice, with no extras or with extras lacking a code, opens nothing when
        // received. When opened, it goes to the message screen.
        assertNull(nextStarted());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, new Intent(plain));
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, new Intent(plain).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Clearing the stored user token makes the order notice open login instead of the home
        // screen, still carrying the role and phone.
        ShareUserInfoUtil.getInstance(true).putString("user_token", "");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra("AGENT_DELIVER_RECEVIE"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("distributor", login.getStringExtra("role"));
        assertEquals("13800134003", login.getStringExtra("phone"));
    }
}
