/*
 * Tests LoginActivity's routing after a login for each account state. A returning business goes to
 * MainActivity and a deliverer to Main2Activity. A first approved login, a pending review and a
 * rejected review go to AuditActivity with state 1, 0 or -1. An account without certification goes
 * to RealnameCertificationActivity, and wrong or empty passwords keep the user on the screen.
 * loginAs opens the screen as the phone screen does, types the password and taps login; registered
 * builds an account through the backend's code and register calls.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void businessLogsInAndOpensHome() {
        account("business", "13800000001", "123456");
        // Logging in once through the backend first means the screen's login is not the first, so
        // it goes straight to MainActivity instead of the approval screen.
        call("agent/login", json("phone", "13800000001", "password", "123456"));
        LoginActivity activity = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("role", "business").putExtra("phone", "13800000001"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login saves the token and role in the shared user prefs.
        assertNotNull(ShareUserInfoUtil.getInstance(true).getString("user_token"));
        assertEquals("business", ShareUserInfoUtil.getInstance(true).getString("role"));
    }

    @Test
    public void delivererLogsInAndOpensItsHome() {
        account("distributor", "13800000401", "123456");
        loginAs("distributor", "13800000401", "123456");
        assertEquals(Main2Activity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("distributor", ShareUserInfoUtil.getInstance(true).getString("role"));
        assertEquals("13800000401", ShareUserInfoUtil.getInstance(true).getString("phone"));
        // The deliverer's LoginInfo is stored as JSON under the key "delivererInfo" in the file of
        // that name, and its token must equal the one saved separately.
        LoginInfo saved = new Gson().fromJson(new SPUtils("delivererInfo").getString("delivererInfo"), LoginInfo.class);
        assertEquals(ShareUserInfoUtil.getInstance(true).getString("user_token"), saved.getToken());
    }

    @Test
    public void firstBusinessLoginShowsTheApprovalThenHome() {
        account("business", "13800000402", "123456");
        loginAs("business", "13800000402", "123456");
        Intent audit = awaitStarted();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        // The default 0 differs from the expected 1, so a missing extra fails.
        assertEquals(1, audit.getIntExtra("state", 0));
        AuditActivity screen = launch(AuditActivity.class, audit);
        assertTrue(texts(screen).contains("审核通过"));
        click(screen.findViewById(R.id.tv_know));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsShownOnThePasswordField() {
        account("business", "13800000403", "123456");
        LoginActivity activity = loginAs("business", "13800000403", "654321");
        TextInputLayout til = activity.findViewById(R.id.til_password);
        // The error is set when the reply comes back, so the test waits for it before reading it.
        waitUntil(() -> til.getError() != null);
        assertEquals("密码错误", til.getError().toString());
        assertNull(nextStarted());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        // This phone is never registered; the empty password is rejected on the screen before that
        // matters.
        loginAs("business", "13800000404", "");
        assertEquals("请输入密码", toast());
        settle(300);
        assertNull(nextStarted());
    }

    @Test
    public void uncertifiedBusinessIsSentToCertification() {
        // The account is registered but has sent no certification data, so login leads to the
        // certification screen with phone and role.
        registered("13800000405");
        loginAs("business", "13800000405", "123456");
        Intent next = awaitStarted();
        assertEquals(RealnameCertificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000405", next.getStringExtra("phone"));
        assertEquals("business", next.getStringExtra("role"));
    }

    @Test
    public void pendingReviewShowsTheWaitingState() {
        registered("13800000406");
        // Sending the certification data puts the account under review, which gives AuditActivity
        // state 0.
        call("agent/perfectAgentInfo", json("phone", "13800000406", "fullname", "张三", "idCard", "110101199001011234",
                "idImgFront", "/f.jpg", "idImgBack", "/b.jpg", "idImgHand", "/h.jpg",
                "businessImg", "/l.jpg", "contractImg1", "/c1.jpg", "contractImg2", "/c2.jpg"));
        loginAs("business", "13800000406", "123456");
        Intent audit = awaitStarted();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        // The default is -9 because 0 is the expected value and must really be sent.
        assertEquals(0, audit.getIntExtra("state", -9));
        AuditActivity screen = launch(AuditActivity.class, audit);
        assertTrue(texts(screen).contains("资料审核中，请耐心等待"));
        // While waiting there is no "got it" button, and the exit button leads back to the role
        // choice.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_know).getVisibility());
        click(screen.findViewById(R.id.tv_exit));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rejectedReviewAsksForTheDataAgain() {
        account("business", "13800000407", "123456");
        // The test server marks this account's review as rejected before the login.
        server.reject("13800000407");
        loginAs("business", "13800000407", "123456");
        Intent audit = awaitStarted();
        assertEquals(-1, audit.getIntExtra("state", 0));
        AuditActivity screen = launch(AuditActivity.class, audit);
        assertTrue(texts(screen).contains("审核未通过"));
        // On a rejected review the same button leads to certification again, with the phone passed
        // on.
        click(screen.findViewById(R.id.tv_know));
        Intent again = nextStarted();
        assertEquals(RealnameCertificationActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("13800000407", again.getStringExtra("phone"));
    }

    @Test
    public void forgotPasswordOpensResetWithRoleAndPhone() {
        LoginActivity activity = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("role", "distributor").putExtra("phone", "13800000408"));
        // This is called directly, as the toolbar's right action would call it.
        activity.onRightClick();
        Intent next = nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("distributor", next.getStringExtra("role"));
        assertEquals("13800000408", next.getStringExtra("phone"));
    }

    /** A business account with password 123456 that has sent no certification yet. */
    private void registered(String phone) {
        call("agent/getValidateCode", json("phone", phone, "type", "1"));
        // server.lastCode gives the validate code just requested for this phone, so the register
        // call can pass it back.
        call("agent/register", json("phone", phone, "password", "123456", "code", server.lastCode(phone)));
    }

    /** The login screen as the phone screen opens it, the password typed and login tapped. */
    private LoginActivity loginAs(String role, String phone, String password) {
        LoginActivity activity = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("role", role).putExtra("phone", phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.tv_login));
        return activity;
    }

}
