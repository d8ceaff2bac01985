/*
 * Walks through app start. The first launch of StartActivity shows the guide and records that it
 * was seen, and a later launch hands off to SplashActivity. The splash then routes by the saved
 * login, to the role choice, the business home or the deliverer home. returning() stores a later
 * login the way LoginActivity does, while loggedIn alone leaves a first login, which sends the
 * user back to HomeActivity.
 */
package com.st.guotan.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.login.BusinessInputPhoneActivity;
import com.st.guotan.activity.login.HomeActivity;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: guide pages, splash with its countdown and routes, role choice. */
public class StartActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenSplashRoutesToRoleChoice() {
        StartActivity start = launch(StartActivity.class);
        ConvenientBanner banner = start.findViewById(R.id.guideConvenientBanner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        // Page 2 is the last of the three guide pages.
        banner.getViewPager().setCurrentItem(2);
        settle(100);
        // The last page hides the indicator dots.
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
        start.findViewById(R.id.enter).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Entering sets first_enter in the shared user prefs, and that flag is what sends the next
        // launch past the guide.
        assertTrue(ShareUserInfoUtil.getInstance(true).getBoolean("first_enter"));
        assertTrue(start.isFinishing());

        // The next start skips the guide and hands off to the splash, which counts down and,
        // with nobody logged in, opens the role choice.
        launch(StartActivity.class);
        Intent splash = awaitStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is built from the captured intent, so it sees exactly the extras
        // StartActivity sent.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        settle(1200);
        // After 1200 ms the skip label shows a remaining count between 0 and 3, for example "跳过
        // 2".
        assertTrue(((TextView) activity.findViewById(R.id.startUpTime)).getText().toString().matches("跳过 [0-3]"));
        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homePicksTheRoleForThePhoneScreen() {
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.iv_business));
        Intent business = nextStarted();
        assertEquals(BusinessInputPhoneActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("business", business.getStringExtra("role"));
        click(home.findViewById(R.id.iv_distributor));
        assertEquals("distributor", nextStarted().getStringExtra("role"));
    }

    @Test
    public void skipRoutesASavedBusinessLoginToItsHome() {
        returning("business", "13800000101");
        SplashActivity activity = launch(SplashActivity.class);
        // The countdown label also serves as the skip button, so a tap routes at once without
        // waiting for the timer.
        click(activity.findViewById(R.id.startUpTime));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashRoutesASavedDelivererLoginToItsHomeWhenTheTimeIsUp() {
        returning("distributor", "13800000102");
        launch(SplashActivity.class);
        // There is no tap here, so awaitStarted waits for the countdown to run out before the
        // deliverer home opens.
        assertEquals(Main2Activity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void aSavedFirstLoginGoesBackToTheRoleChoice() {
        // loggedIn alone leaves the saved login as the account's first, which routes to the role
        // choice instead of a home.
        loggedIn("business", "13800000103");
        click(launch(SplashActivity.class).findViewById(R.id.startUpTime));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }


    /** A login that is not the account's first, saved where LoginActivity saves it. */
    private void returning(String role, String phone) {
        loggedIn(role, phone);
        // A second login through the backend yields a LoginInfo that is no longer the account's
        // first.
        LoginInfo info = new Gson().fromJson(call(prefix(role) + "login", json("phone", phone, "password", "123456")).get("data"), LoginInfo.class);
        // The file name and the key inside it are the same: "userInfo" for a business and
        // "delivererInfo" for a deliverer.
        String file = role.equals("business") ? "userInfo" : "delivererInfo";
        new SPUtils(file).putString(file, new Gson().toJson(info));
    }
}
