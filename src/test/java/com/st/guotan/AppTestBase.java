package com.st.guotan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.fragment.FragmentMyOrder;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own backend stub on a free loopback port, and the app is pointed at it.
 * Helpers let the app's background requests and main looper run, make accounts through the
 * backend's routes, and read what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        Constant.baseUrl = "http://127.0.0.1:" + server.port() + "/";
    }

    /** A fresh EventBus: screens of an earlier test must not answer this one's events. */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** ButterKnife's click guard is static: a test that ends mid-click must not mute the next. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Screens left open would still answer the shared EventBus in the next test. */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        server.stop();
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper (and the clock) in step with real time until the condition holds. */
    protected void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for a while (requests in flight, timers). */
    protected void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            sleep(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<ActivityController<?>> launched = new ArrayList<>();

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent awaitStarted() {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = nextStarted()) != null);
        return found[0];
    }

    /** A tap, then the main looper runs what it posted (ButterKnife lets the next tap through there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on the screen, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** Every view with this id under root (list rows repeat their ids). */
    protected static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The views with this id that are shown under root (a hidden parent hides them). */
    protected static List<View> visible(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(visible(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The pagers that hold this view scroll to their chosen pages as drawn frames would move them (tests draw none). */
    protected static void scrollPagers(View view) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) v.computeScroll();
        }
    }

    /**
     * Drags a spring view down (dy > 0, refresh, from near its top) or up (dy < 0, load more, from
     * near its bottom) as a finger would: sent to the window, so whatever lies on top gets it.
     */
    protected static void pull(View springView, float dy) {
        View window = springView.getRootView();
        int[] at = new int[2];
        springView.getLocationInWindow(at);
        float x = at[0] + springView.getWidth() / 2f, y = at[1] + (dy > 0 ? 10 : springView.getHeight() - 10);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A finger's pull up (dy < 0) that loads more; waits until the page it asked for has come. */
    protected void loadMore(View springView, float dy) {
        pull(springView, dy);
        assertTrue(texts(springView).contains("正在加载..."));
        waitUntil(() -> !texts(springView).contains("正在加载..."));
    }

    /** A finger's tap on the centre of view, sent to its ancestor area: whatever lies on top there gets it. */
    protected static void tapOn(View area, View view) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        area.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the shown tab of my orders, as the business home hosts it. */
    protected ExpandableListView myOrdersList(MainActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView[] list = new ExpandableListView[1];
        waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                for (Fragment tab : f instanceof FragmentMyOrder ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>())
                    if (tab.getUserVisibleHint() && tab.getView() != null) list[0] = tab.getView().findViewById(R.id.myExpandableListView);
            return list[0] != null;
        });
        return list[0];
    }

    /** Opens the business home and waits until its list shows this many waiting orders. */
    protected ExpandableListView openHome(int orders) {
        ExpandableListView list = launch(MainActivity.class).findViewById(R.id.myExpandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == orders);
        return list;
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Calls a backend route as the app would, returns the reply. */
    protected JsonObject call(String route, JsonObject body) {
        Request request = new Request.Builder().url(Constant.baseUrl + route)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try {
            return new Gson().fromJson(http.newCall(request).execute().body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static JsonObject json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** The backend's route prefix of an app role ("business" is an agent). */
    protected static String prefix(String role) {
        return role.equals("business") ? "agent/" : "deliverer/";
    }

    /** Registers an account with a code, sends its certification and has it approved. */
    protected void account(String role, String phone, String password) {
        String p = prefix(role);
        call(p + "getValidateCode", json("phone", phone, "type", "1"));
        call(p + "register", json("phone", phone, "password", password, "code", server.lastCode(phone)));
        call(p + "perfectAgentInfo", json("phone", phone, "fullname", "张三", "idCard", "110101199001011234",
                "idImgFront", "/f.jpg", "idImgBack", "/b.jpg", "idImgHand", "/h.jpg",
                "businessImg", "/l.jpg", "contractImg1", "/c1.jpg", "contractImg2", "/c2.jpg"));
        server.approve(phone);
    }

    /** A business account publishes a reward on the newest waiting order; returns its number. */
    protected String publishReward(String phone, String money) {
        account("business", phone, "123456");
        String token = call("agent/login", json("phone", phone, "password", "123456")).getAsJsonObject("data").get("token").getAsString();
        String sn = call("agent/unAcceptOrder", json("token", token, "pageIndex", "1")).getAsJsonObject("data")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderSn").getAsString();
        JsonObject reply = call("agent/pulishReward", json("token", token, "orderSn", sn, "money", money, "remark", "小心轻放"));
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return sn;
    }

    /** An approved account, logged in and saved the way LoginActivity saves a login. */
    protected LoginInfo loggedIn(String role, String phone) {
        account(role, phone, "123456");
        JsonObject reply = call(prefix(role) + "login", json("phone", phone, "password", "123456"));
        LoginInfo info = new Gson().fromJson(reply.get("data"), LoginInfo.class);
        String file = role.equals("business") ? "userInfo" : "delivererInfo";
        new SPUtils(file).putString(file, new Gson().toJson(info));
        ShareUserInfoUtil.getInstance(true).putString("user_token", info.getToken());
        ShareUserInfoUtil.getInstance(true).putString("headUrl", info.getImg_domain());
        ShareUserInfoUtil.getInstance(true).putString("role", role);
        ShareUserInfoUtil.getInstance(true).putString("phone", info.getPhone());
        return info;
    }
}
