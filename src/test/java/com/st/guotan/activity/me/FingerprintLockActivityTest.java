/*
 * Tests the fingerprint lock around app start. Before each test the fingerprint feature, hardware
 * and an enrolled finger are faked, and the shadow sensor is kept so tests can make authentication
 * fail or succeed. returning saves a repeat login. fromSplash taps the splash's start view and
 * launches the lock screen it starts. The FP_STATUS flag in the ST lock preferences decides
 * whether the start goes through the lock or straight to the main screen.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.SplashActivity;
import com.st.guotan.util.FingerLock.fingerUtil.SPUtilLocks;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the fingerprint lock, switched on in the lock settings, is asked for on the next start. */
public class FingerprintLockActivityTest extends AppTestBase {

    private ShadowFingerprintManager sensor;

    @Before
    public void enrolledFinger() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Shadow.extract gives the Robolectric shadow behind the fingerprint service, through
        // which the sensor is driven.
        sensor = org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
    }

    /** A saved login that is not the first one, as the splash expects of a returning user. */
    private void returning(String phone) {
        loggedIn("business", phone);
        JsonObject again = call("agent/login", json("phone", phone, "password", "123456"));
        // The second login's data is saved whole as userInfo, and its token separately under
        // user_token.
        new SPUtils("userInfo").putString("userInfo", again.get("data").toString());
        ShareUserInfoUtil.getInstance(true).putString("user_token", again.getAsJsonObject("data").get("token").getAsString());
    }

    private FingerprintLockActivity fromSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        click(splash.findViewById(R.id.startUpTime));
        Intent lock = nextStarted();
        // Any start target other than the lock screen fails the test here.
        assertEquals(FingerprintLockActivity.class.getName(), lock.getComponent().getClassName());
        return launch(FingerprintLockActivity.class, lock);
    }

    @Test
    public void fingerprintSwitchedOnUnlocksTheNextStart() {
        returning("13818000001");
        GestureLockSelectActivity select = launch(GestureLockSelectActivity.class);
        assertEquals(View.VISIBLE, select.findViewById(R.id.useFingerTag).getVisibility());
        click(select.findViewById(R.id.close02));
        // Checking the box turns the lock on and saves FP_STATUS as true in the ST lock
        // preferences.
        assertTrue(new SPUtilLocks(select, "ST").getBoolean("FP_STATUS"));

        FingerprintLockActivity lock = fromSplash();
        // A failed read shows a toast and leaves the lock screen open.
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证失败", toast());
        assertFalse(lock.isFinishing());
        settle(700); // the failed mark resets after 500 ms
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证成功", toast());
        // A successful read starts MainActivity and finishes the lock screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void switchingFingerprintOffSaysSoAndTheStartSkipsIt() {
        returning("13818000002");
        // The flag is set true first, so the checkbox opens checked and the click turns it off.
        new SPUtilLocks(RuntimeEnvironment.getApplication(), "ST").putBoolean("FP_STATUS", true);
        GestureLockSelectActivity select = launch(GestureLockSelectActivity.class);
        CheckBox finger = select.findViewById(R.id.close02);
        assertTrue(finger.isChecked());
        click(finger);
        assertEquals("指纹锁已关闭", toast());
        SplashActivity splash = launch(SplashActivity.class);
        click(splash.findViewById(R.id.startUpTime));
        // With the flag off, the same splash tap goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

}
