/*
 * Checks the outlet screen for a business user: the outlet's details and opening date shown, its
 * marker on the map, the share action, and being sent to log in once the token has been revoked.
 * The first test taps share while holding the test server's lock, then waits until the outlet text
 * and a map marker appear before checking the fields against the backend's own reply. The second
 * logs out through the backend first, so the screen's request fails with an expired login.
 */
package com.st.guotan.activity.me;

import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the business's outlet, its marker on the map, and sharing it. */
public class MyNetWorkActivityTest extends AppTestBase {

    @Test
    public void showsTheOutletWithItsMarkerAndShares() {
        LoginInfo me = loggedIn("business", "13819000001");
        final MyNetWorkActivity screen;
        // Share is tapped while the outlet is still loading: the backend answers both after it.
        synchronized (server) {
            screen = launch(MyNetWorkActivity.class);
            // The view with id 10 is tapped while the server's lock is still held.
            click(screen.findViewById(10));
        }
        MapView map = screen.findViewById(R.id.mapView);
        // The text and the marker come from the same reply, so the wait needs both before reading
        // either.
        waitUntil(() -> texts(screen).contains("城东网点") && !map.getMap().getMarkers().isEmpty());
        String shown = texts(screen);
        assertTrue(shown.contains("王经理") && shown.contains("13900000001") && shown.contains("城东区建设路18号"));
        // The backend's creation date is a count of milliseconds, read here so the expected date
        // is the same one the screen formats.
        long since = Long.parseLong(call("agent/myBranch", json("token", me.getToken())).getAsJsonObject("data").get("createDate").getAsString());
        // The date is formatted in the default time zone, as the screen is expected to show it.
        assertTrue(shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(since))));
        // The rating bar shows five stars.
        assertEquals(5, ((RatingBar) screen.findViewById(R.id.ratingBar)).getNumStars());
        Marker marker = map.getMap().getMarkers().get(0);
        // The marker has to sit at the outlet's coordinates within a millionth of a degree.
        assertEquals(30.2741, marker.getPosition().latitude, 1e-6);
        assertEquals(120.1551, marker.getPosition().longitude, 1e-6);
        // The share action ends cancelled in this environment, so the test waits for that toast.
        waitUntil(() -> "分享已取消".equals(toast()));
    }

    @Test
    public void anExpiredLoginIsSentToLogIn() {
        LoginInfo me = loggedIn("business", "13819000002");
        // Logging out on the backend revokes the token the screen will send.
        call("agent/logout", json("token", me.getToken()));
        MyNetWorkActivity screen = launch(MyNetWorkActivity.class);
        waitUntil(() -> "登录失效，请重新登录".equals(toast()));
        // After the expired-login toast the screen is closed.
        assertTrue(screen.isFinishing());
    }

}
