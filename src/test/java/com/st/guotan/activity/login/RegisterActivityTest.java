/*
 * Robolectric tests of RegisterActivity for both roles. The user asks for a code, which starts a
 * countdown on the button, then registers with the code the test server recorded. The deliverer is
 * logged in automatically and lands on Main2Activity, with the token, the role and the profile
 * stored. The business goes on to RealnameCertificationActivity, with role and phone passed along.
 * Form errors are checked as toasts or as TextInputLayout errors, and the agreement link opens its
 * web page.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: code with countdown, register, then the automatic login of a deliverer. */
public class RegisterActivityTest extends AppTestBase {

    @Test
    public void delivererRegistersAndIsLoggedIn() {
        RegisterActivity activity = open("distributor", "13800000301");
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        click(getCode);
        // The button is disabled and shows the countdown text at once after the tap, before the
        // server has answered.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        // The code must exist on the server before it can be read back and typed in.
        waitUntil(() -> server.lastCode("13800000301") != null);
        settle(300); // the code's reply reaches onNext before the register tap
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode("13800000301"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        click(activity.findViewById(R.id.tv_register));
        assertEquals(Main2Activity.class.getName(), awaitStarted().getComponent().getClassName());
        // After the automatic login, the token is stored and the role is "distributor". The
        // LoginInfo saved under delivererInfo holds the phone that registered.
        assertNotNull(ShareUserInfoUtil.getInstance(true).getString("user_token"));
        assertEquals("distributor", ShareUserInfoUtil.getInstance(true).getString("role"));
        LoginInfo saved = new Gson().fromJson(new SPUtils("delivererInfo").getString("delivererInfo"), LoginInfo.class);
        assertEquals("13800000301", saved.getPhone());
    }

    @Test
    public void businessRegistersAndGoesOnToCertification() {
        RegisterActivity activity = open("business", "13800000302");
        click(activity.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13800000302") != null);
        settle(300); // the code's reply reaches onNext before the register tap
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode("13800000302"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        click(activity.findViewById(R.id.tv_register));
        Intent next = awaitStarted();
        assertEquals(RealnameCertificationActivity.class.getName(), next.getComponent().getClassName());
        // Role and phone are forwarded unchanged, and the certification tests rely on these two
        // extras.
        assertEquals("business", next.getStringExtra("role"));
        assertEquals("13800000302", next.getStringExtra("phone"));
    }

    @Test
    public void missingCodeShortPasswordAndWrongCodeAreShown() {
        RegisterActivity activity = open("business", "13800000303");
        // With the code empty, the toast comes before any password check.
        click(activity.findViewById(R.id.tv_register));
        assertEquals("请输入验证码", toast());
        ((EditText) activity.findViewById(R.id.et_code)).setText("000000");
        ((EditText) activity.findViewById(R.id.et_password)).setText("12345");
        click(activity.findViewById(R.id.tv_register));
        // A five-character password is rejected through the TextInputLayout error, not through a
        // toast.
        assertEquals("密码格式不正确", ((TextInputLayout) activity.findViewById(R.id.til_password)).getError().toString());

        // No code was asked for: the server's answer goes under the code field.
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        click(activity.findViewById(R.id.tv_register));
        TextInputLayout tilCode = activity.findViewById(R.id.til_code);
        waitUntil(() -> tilCode.getError() != null);
        assertEquals("请先获取验证码", tilCode.getError().toString());
        // A refused register must leave the user on this screen.
        assertNull(nextStarted());
    }

    @Test
    public void agreementOpensItsPage() {
        click(open("business", "13800000304").findViewById(R.id.tv_agree));
        Intent next = nextStarted();
        assertEquals(RegisterAgreeActivity.class.getName(), next.getComponent().getClassName());
        RegisterAgreeActivity agree = launch(RegisterAgreeActivity.class, next);
        assertTrue(texts(agree).contains("用户协议"));
        // The agreement screen loads its page into the WebView, and the test only checks that the
        // URL uses https.
        assertTrue(shadowOf((android.webkit.WebView) agree.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://"));
    }

    /**
     * Opens the screen with the role and phone extras it reads.
     */
    private RegisterActivity open(String role, String phone) {
        return launch(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("role", role).putExtra("phone", phone));
    }

}
