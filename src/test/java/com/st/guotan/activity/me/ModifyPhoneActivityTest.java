/*
 * Checks the phone-number change: a code is requested for the new number, then the login password
 * and that code confirm it, and the profile screen shows the new number. change() fills the screen
 * in the order the screen expects, waiting for the code request to be answered before reading the
 * code the test server sent to the new number. The business test passes the change screen's result
 * back to the profile screen by hand, as the system would, and both success tests then log in with
 * the new number through the role's own route.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: a new phone number, confirmed with a code sent to it, reaches the profile screen. */
public class ModifyPhoneActivityTest extends AppTestBase {

    private UserSettingActivity profile(String role, LoginInfo me) {
        // The profile screen is started with the extras it reads, taken from the stored login,
        // with a fixed name.
        return launch(UserSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class)
                .putExtra("avatar", me.getImg_domain()).putExtra("name", "张三").putExtra("phone", me.getPhone())
                .putExtra("address", me.getAddress()).putExtra("role", role));
    }

    private ModifyPhoneActivity change(String password, String phone) {
        ModifyPhoneActivity screen = launch(ModifyPhoneActivity.class);
        ((EditText) screen.findViewById(R.id.et_new_phone)).setText(phone);
        click(screen.findViewById(R.id.tv_get_code));
        // The code must be read only after the request is answered, otherwise the server may not
        // yet have one for this number.
        waitUntil(() -> !screen.findViewById(R.id.tv_get_code).isEnabled()); // the code's reply came back
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        click(screen.findViewById(R.id.tv_confirm_modify));
        return screen;
    }

    @Test
    public void businessChangesPhoneAndProfileShowsIt() {
        LoginInfo me = loggedIn("business", "13813000001");
        UserSettingActivity profile = profile("business", me);
        click(profile.findViewById(R.id.tv_phone));
        // The profile screen starts the change screen for a result with request code 100, passing
        // the current phone.
        IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals("13813000001", started.intent.getStringExtra("phone"));

        // The change screen is built from the intent the profile screen sent, so it gets the
        // current phone as a user would.
        ModifyPhoneActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_new_phone)).setText("13813000011");
        click(screen.findViewById(R.id.tv_get_code));
        waitUntil(() -> !screen.findViewById(R.id.tv_get_code).isEnabled()); // the code's reply came back
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastCode("13813000011"));
        click(screen.findViewById(R.id.tv_confirm_modify));
        waitUntil(screen::isFinishing);
        // The profile screen is handed the change screen's result code and data, as the system
        // would when the change screen closes.
        shadowOf(profile).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The profile now shows the new number, taken from the returned result.
        assertEquals("13813000011", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());
        // A status of 1 from logging in with the new number and the old password shows the backend
        // changed only the phone.
        assertEquals(1, call("agent/login", json("phone", "13813000011", "password", "123456")).get("status").getAsInt());
    }

    @Test
    public void delivererChangesPhoneThroughItsOwnRoutes() {
        loggedIn("distributor", "13813000002");
        ModifyPhoneActivity screen = change("123456", "13813000012");
        waitUntil(screen::isFinishing);
        // The change screen closes with result code 200.
        assertEquals(200, shadowOf(screen).getResultCode());
        // The deliverer logs in through the deliverer route, so the change went through that
        // role's backend calls.
        assertEquals(1, call("deliverer/login", json("phone", "13813000012", "password", "123456")).get("status").getAsInt());
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() {
        loggedIn("business", "13813000003");
        ModifyPhoneActivity screen = change("654321", "13813000013");
        // The wrong login password is refused by the backend, so the test waits for its toast, and
        // the screen stays open.
        waitUntil(() -> "登录密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        loggedIn("business", "13813000004");
        ModifyPhoneActivity screen = launch(ModifyPhoneActivity.class);
        // Asking for a code with no new number is refused before any request.
        click(screen.findViewById(R.id.tv_get_code));
        assertEquals("请输入新手机号", toast());
        // Confirming with every field empty fails first on the login password.
        click(screen.findViewById(R.id.tv_confirm_modify));
        assertEquals("请输入登录密码", toast());
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_new_phone)).setText("13813000014");
        // With the password and number filled but no code, the missing code is the last check.
        click(screen.findViewById(R.id.tv_confirm_modify));
        assertEquals("请输入验证码", toast());
    }

}
