/*
 * Drives SettingActivity through logout for each role, logout with a token the backend has already
 * revoked, and cache clearing behind a confirm popup. Each test logs in through the base class,
 * launches the screen and taps a view. It then checks the started intent, the stored preferences,
 * the toast or the backend's answer.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.login.BusinessInputPhoneActivity;
import com.st.guotan.activity.login.HomeActivity;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the settings screen clears the cache and logs out per role. */
public class SettingActivityTest extends AppTestBase {

    /**
     * The business login uses the first phone and the deliverer the second. Callers pass the
     * preferences file that must be emptied, "userInfo" or "delivererInfo".
     */
    private void logsOut(String role, String file) {
        LoginInfo me = loggedIn(role, role.equals("business") ? "13816000001" : "13816000002");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.tv_exit));
        Intent next = awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", new SPUtils(file).getString(file));
        // A status of -1 for the old token shows that the logout reached the backend rather than
        // only clearing local data.
        assertEquals(-1, call(prefix(role) + "getAgentInfo", json("token", me.getToken())).get("status").getAsInt());
    }

    @Test
    public void businessLogsOutBackToTheEntry() {
        logsOut("business", "userInfo");
    }

    @Test
    public void delivererLogsOutBackToTheEntry() {
        logsOut("distributor", "delivererInfo");
    }

    @Test
    public void anExpiredLoginIsSentToLogIn() {
        LoginInfo me = loggedIn("business", "13816000003");
        // Revoking the token first makes the app's own logout call fail. That sends the user to
        // phone login with the toast instead of to HomeActivity.
        call("agent/logout", json("token", me.getToken()));
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.tv_exit));
        assertEquals(BusinessInputPhoneActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("登录失效，请重新登录", toast());
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws IOException {
        loggedIn("business", "13816000004");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        // The img subfolder does not exist in a fresh cache directory, so it is created before the
        // file.
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.clearCache));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.tv_cancel));
        assertTrue(cached.exists());
        // Cancel dismissed the first popup, so the second tap opens a new one and its view is
        // fetched again.
        click(settings.findViewById(R.id.clearCache));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.tv_confirm));
        assertFalse(cached.exists());
        assertEquals("清除成功", toast());
    }

}
