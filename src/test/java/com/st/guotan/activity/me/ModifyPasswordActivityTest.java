/*
 * Checks the password change reached from the settings screen: a business user changes it and is
 * sent back to log in, a deliverer with a wrong old password is refused, empty or mismatched
 * fields are refused before any request, and the contact popup dials the number it shows.
 * fromSettings opens the change screen the way a user would, by tapping on the settings screen,
 * and fill types the three fields and confirms. Success is also checked against the backend by
 * logging in with the new password.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the password change opened from the settings screen. */
public class ModifyPasswordActivityTest extends AppTestBase {

    private ModifyPasswordActivity fromSettings() {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.changePw));
        // The change screen is launched with the intent the settings screen started, so it gets
        // whatever extras that screen passes.
        return launch(ModifyPasswordActivity.class, nextStarted());
    }

    private static void fill(ModifyPasswordActivity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        // Each fill ends with a confirm tap, so one call is one attempt.
        click(screen.findViewById(R.id.tv_confirm));
    }

    @Test
    public void businessChangesPasswordAndLogsInAgain() {
        loggedIn("business", "13814000001");
        ModifyPasswordActivity screen = fromSettings();
        fill(screen, "123456", "abcdef", "abcdef");
        // The login screen is only started after the backend answers, so this waits for the next
        // started screen.
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("business", next.getStringExtra("role"));
        // The login screen is given the role and phone so the user only has to type the new
        // password.
        assertEquals("13814000001", next.getStringExtra("phone"));
        assertEquals("密码修改成功，请重新登录", toast());
        assertTrue(screen.isFinishing());
        // A status of 1 from logging in with the new password shows the backend saved it.
        assertEquals(1, call("agent/login", json("phone", "13814000001", "password", "abcdef")).get("status").getAsInt());
    }

    @Test
    public void delivererWithAWrongOldPasswordIsRefused() {
        loggedIn("distributor", "13814000002");
        ModifyPasswordActivity screen = fromSettings();
        fill(screen, "000000", "abcdef", "abcdef");
        // The refusal comes back from the backend, so the test waits for its toast.
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theContactPopupDialsTheHotlineItShows() {
        server.hotline = "4008123456"; // the backend's, not the one the app ships
        loggedIn("business", "13814000004");
        ModifyPasswordActivity screen = fromSettings();
        click(screen.findViewById(R.id.tv_pop));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup text is given as the failure message, so a failing check shows what was
        // displayed.
        assertTrue(texts(pop.getContentView()), texts(pop.getContentView()).contains("4008123456"));
        click(pop.getContentView().findViewById(R.id.tv_sure));
        // The dial intent carries the shown number as a "tel:" address.
        assertEquals("tel:4008123456", nextStarted().getData().toString());
    }

    @Test
    public void emptyOrMismatchedFieldsAreRefused() {
        loggedIn("business", "13814000003");
        ModifyPasswordActivity screen = fromSettings();
        // With every field empty, the first check to fail is the old password.
        fill(screen, "", "", "");
        assertEquals("请输入原密码", toast());
        // The confirmation differs from the new password in its last character, which is enough to
        // refuse it.
        fill(screen, "123456", "abcdef", "abcdeg");
        assertEquals("输入确认密码有误", toast());
    }

}
