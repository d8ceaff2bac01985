/*
 * Opens the about screen from the settings item and checks that the hotline number is among its
 * texts. It then taps invite-friends and waits for the share-cancelled toast.
 */
package com.st.guotan.activity.me;

import android.os.Looper;
import android.view.View;

import com.st.guotan.AppTestBase;
import com.st.guotan.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: "about us" from the settings shows the hotline and shares the invitation. */
public class AboutWeActivityTest extends AppTestBase {

    @Test
    public void showsTheHotlineAndSharesTheInvitation() {
        loggedIn("business", "13819000011");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.aboutUS));
        AboutWeActivity about = launch(AboutWeActivity.class, nextStarted());
        assertTrue(texts(about).contains("4008000000"));
        click(about.findViewById(R.id.tv_invite_friends));
        // The toast is awaited rather than read at once, since it arrives after the share flow
        // returns.
        waitUntil(() -> "分享已取消".equals(toast()));
    }

}
