package com.st.guotan.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void businessLogsInAndOpensHome() {
        account("business", "13800000001", "123456");
        call("agent/login", json("phone", "13800000001", "password", "123456"));
        LoginActivity activity = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("role", "business").putExtra("phone", "13800000001"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ShareUserInfoUtil.getInstance(true).getString("user_token"));
        assertEquals("business", ShareUserInfoUtil.getInstance(true).getString("role"));
    }
}
