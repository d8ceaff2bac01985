/*
 * Robolectric tests of ResetPasswordActivity, reached the way the login screen opens it. The user
 * asks for a code, sends a new password with it, and the screen closes. Success is proved by
 * logging in with the new password straight against the server. Failures are proved by the toasts,
 * the field errors, and the old password still working.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a code, a new password, back to login. */
public class ResetPasswordActivityTest extends AppTestBase {

    @Test
    public void delivererResetsThePasswordAndLogsInWithIt() {
        account("distributor", "13800000501", "123456");
        ResetPasswordActivity activity = fromLogin("distributor", "13800000501");
        click(activity.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13800000501") != null);
        // Both the recorded code and the sent toast are waited for, so the screen has handled the
        // code's reply before the confirm tap.
        waitUntil(() -> "验证码已发送".equals(toast()));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode("13800000501"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        click(activity.findViewById(R.id.tv_confirm));
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", toast());
        // Status 1 from the deliverer login shows the server now holds newpass1.
        assertEquals(1, call("deliverer/login", json("phone", "13800000501", "password", "newpass1")).get("status").getAsInt());
    }

    @Test
    public void unregisteredNumberGetsNoCode() {
        ResetPasswordActivity activity = fromLogin("business", "13800000502");
        click(activity.findViewById(R.id.tv_get_code));
        waitUntil(() -> "该手机号未注册".equals(toast()));
        // The server records no code for a number that never registered.
        assertEquals(null, server.lastCode("13800000502"));
    }

    @Test
    public void formChecksAndAWrongCode() {
        account("business", "13800000503", "123456");
        ResetPasswordActivity activity = fromLogin("business", "13800000503");
        // The checks come in a fixed order: a missing code, then a missing password, both as
        // toasts, then a too-short password as a field error.
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("请输入验证码", toast());
        ((EditText) activity.findViewById(R.id.et_code)).setText("000000");
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("请输入密码", toast());
        ((EditText) activity.findViewById(R.id.et_password)).setText("12345");
        click(activity.findViewById(R.id.tv_confirm));
        TextInputLayout tilPassword = activity.findViewById(R.id.til_password);
        assertEquals("密码格式不正确", tilPassword.getError().toString());

        // A type 2 code is asked for directly, so the server holds a code for this number. The
        // typed 000000 then counts as a wrong code.
        call("agent/getValidateCode", json("phone", "13800000503", "type", "2"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("654321");
        click(activity.findViewById(R.id.tv_confirm));
        TextInputLayout tilCode = activity.findViewById(R.id.til_code);
        // Waits until the code field shows a non-empty error, set by the server's refusal.
        waitUntil(() -> tilCode.getError() != null && tilCode.getError().length() > 0);
        assertEquals("验证码错误", tilCode.getError().toString());
        assertFalse(activity.isFinishing());
        // The old password still logs in with status 1, so the refused reset changed nothing.
        assertTrue(call("agent/login", json("phone", "13800000503", "password", "123456")).get("status").getAsInt() == 1);
    }

    /** Opened the way the login screen opens it. */
    private ResetPasswordActivity fromLogin(String role, String phone) {
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("role", role).putExtra("phone", phone));
        // The login screen's right-hand title button starts the reset screen, and that started
        // intent is replayed so the reset screen gets the login screen's own extras.
        login.onRightClick();
        return launch(ResetPasswordActivity.class, nextStarted());
    }

}
