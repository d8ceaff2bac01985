/*
 * Tests the phone entry screen. A number already registered for the chosen role opens
 * LoginActivity, an unregistered one opens RegisterActivity, and both pass the role and phone on.
 * Empty and malformed numbers are stopped on the screen before anything opens.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the phone goes to isRegister / delivererIsRegister, then login or register. */
public class BusinessInputPhoneActivityTest extends AppTestBase {

    @Test
    public void registeredNumberOpensLoginAndNewOneRegister() {
        // The number is registered only as a business, so the same phone is new on the deliverer
        // side.
        account("business", "13800000201", "123456");
        BusinessInputPhoneActivity activity = open("business");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000201");
        click(activity.findViewById(R.id.tv_next));
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("business", next.getStringExtra("role"));
        assertEquals("13800000201", next.getStringExtra("phone"));

        // The same number is new to the deliverer side: switching the role asks deliverer/isRegister.
        click(activity.findViewById(R.id.tv_switch));
        click(activity.findViewById(R.id.tv_next));
        next = awaitStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("distributor", next.getStringExtra("role"));
        assertEquals("13800000201", next.getStringExtra("phone"));
    }

    @Test
    public void emptyOrMalformedNumberIsNotSent() {
        BusinessInputPhoneActivity activity = open("distributor");
        click(activity.findViewById(R.id.tv_next));
        assertEquals("请输入手机号", toast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380000");
        click(activity.findViewById(R.id.tv_next));
        assertEquals("手机号格式不正确", ((TextInputLayout) activity.findViewById(R.id.til_phone)).getError().toString());
        // Half a second gives any late start time to show up, so the null below means no screen
        // opened.
        settle(500);
        assertNull(nextStarted());
    }

    private BusinessInputPhoneActivity open(String role) {
        return launch(BusinessInputPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessInputPhoneActivity.class).putExtra("role", role));
    }

}
