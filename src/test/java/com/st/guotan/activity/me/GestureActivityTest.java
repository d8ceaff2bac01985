/*
 * Drives the gesture-lock screens through their user paths: switching the lock on and off from the
 * select screen, drawing a new gesture twice, being asked for it on the next start or after coming
 * back from the background, changing it after giving the old one, and running out of tries. Each
 * test first stores a returning user's login through returning, then sets or reads the lock flag
 * through locks() and the stored gesture through the lock view group's password provider. Gestures
 * are entered with draw, which feeds touch events straight to the lock view group and then runs
 * the main looper so the screen can react before its tips or toasts are read.
 */
package com.st.guotan.activity.me;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.SplashActivity;
import com.st.guotan.activity.login.LoginActivity;
import com.st.guotan.util.FingerLock.fingerUtil.SPUtilLocks;
import com.st.guotan.util.GestureLock.GestureLockViewGroup;
import com.tb.framelibrary.shareUser.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the gesture lock is switched on, set twice, asked for on the next start, and reset. */
public class GestureActivityTest extends AppTestBase {

    /** A saved login that is not the first one, as the splash expects of a returning user. */
    private void returning(String phone) {
        // The helper's first login is followed by a second one with the same phone and the
        // password the helper is expected to have set, so the stored user is the one a later login
        // returns.
        loggedIn("business", phone);
        JsonObject again = call("agent/login", json("phone", phone, "password", "123456"));
        // The second login's data replaces the stored "userInfo" entry, and its token replaces
        // "user_token", so screens that read either store see the same session.
        new SPUtils("userInfo").putString("userInfo", again.get("data").toString());
        com.tb.framelibrary.shareUser.ShareUserInfoUtil.getInstance(true).putString("user_token",
                again.getAsJsonObject("data").get("token").getAsString());
    }

    private SPUtilLocks locks() {
        // A new preferences wrapper is built on each call; the tests read and write the
        // "GT_STATUS" lock flag through it.
        return new SPUtilLocks(RuntimeEnvironment.getApplication(), "ST");
    }

    private GestureActivity open(Intent intent) {
        GestureActivity screen = launch(GestureActivity.class, intent);
        return screen;
    }

    private static String tips(GestureActivity screen) {
        // The tips line is where the screen writes its prompts and wrong-try counts, so asserting
        // on it shows which step the screen reached.
        return ((TextView) screen.findViewById(R.id.gesture_tips)).getText().toString();
    }

    @Test
    public void gestureSetTwiceIsAskedForOnTheNextStart() {
        // No gesture is stored yet, so the select screen offers to set one rather than change it.
        returning("13817000001");
        GestureLockSelectActivity select = launch(GestureLockSelectActivity.class);
        TextView change = select.findViewById(R.id.changePw);
        assertEquals("设置手势密码", change.getText().toString());
        // Ticking the lock switch turns the flag on before any gesture exists.
        click(select.findViewById(R.id.close01));
        assertTrue(locks().getBoolean("GT_STATUS"));
        click(change);
        Intent setting = nextStarted();
        // The -1 default makes the check fail if the screen's intent carries no state at all.
        assertEquals(GestureActivity.STATE.SETTING, setting.getIntExtra("code_state", -1));

        GestureActivity set = open(setting);
        // Nodes 1, 2, 3 and 6 are the top row and then the right-hand middle node; the first
        // drawing only asks for a second one.
        draw(set, 1, 2, 3, 6);
        assertEquals("请再次绘制新手势密码", tips(set));
        draw(set, 1, 2, 3, 6);
        assertEquals("手势密码设置成功!", toast());
        assertTrue(set.isFinishing());

        SplashActivity splash = launch(SplashActivity.class);
        // Tapping the start-up counter skips the splash wait; with the flag on and a gesture
        // stored, the next screen has to be the lock.
        click(splash.findViewById(R.id.startUpTime));
        Intent lock = nextStarted();
        assertEquals(GestureActivity.class.getName(), lock.getComponent().getClassName());
        GestureActivity verify = open(lock);
        // A three-node drawing is counted as a wrong try here, taking the five allowed tries down
        // to four, whereas the setting screen rejects it as too short.
        draw(verify, 1, 2, 3);
        assertEquals("手势密码输入错误，还可以输入4次!", tips(verify));
        // The right gesture opens the home screen and closes the lock.
        draw(verify, 1, 2, 3, 6);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void resetAsksForTheOldGestureFirst() {
        returning("13817000002");
        // The stored gesture "1236" is the digits of nodes 1, 2, 3 and 6, so drawing those nodes
        // matches it.
        GestureLockViewGroup.getPasswordProvider().setPassword("1236");
        GestureLockSelectActivity select = launch(GestureLockSelectActivity.class);
        assertEquals("修改手势密码", ((TextView) select.findViewById(R.id.changePw)).getText().toString());
        click(select.findViewById(R.id.changePw));
        GestureActivity reset = open(nextStarted());
        // A wrong old gesture uses one of five tries: 5 - 1 = 4 left.
        draw(reset, 1, 5, 9, 8);
        assertEquals("手势密码输入错误，还可以输入4次!", tips(reset));
        // Only after the old gesture matches does the screen ask for a new one.
        draw(reset, 1, 2, 3, 6);
        assertEquals("请绘制新手势密码！", tips(reset));
        // The new gesture has to be drawn twice in a row to be saved.
        draw(reset, 7, 8, 9, 6);
        draw(reset, 7, 8, 9, 6);
        assertEquals("手势密码修改成功!", toast());
        // The saved value is the node numbers in drawing order: 7, 8, 9, 6 gives "7896".
        assertEquals("7896", GestureLockViewGroup.getPasswordProvider().getPassword());
    }

    @Test
    public void shortOrDifferentDrawingsAreRefused() {
        returning("13817000003");
        // The screen is opened directly in the setting state, without going through the select
        // screen.
        GestureActivity set = open(new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class)
                .putExtra("code_state", GestureActivity.STATE.SETTING));
        draw(set, 1, 2, 3);
        // In the setting state a drawing of fewer than four nodes is refused with a prompt and
        // does not count as the first drawing.
        assertEquals("最少连接4个点，请重新输入!", tips(set));
        draw(set, 1, 2, 3, 6);
        // The second drawing differs from the first only in its last node, which is enough to
        // refuse it.
        draw(set, 1, 2, 3, 5);
        assertEquals("手势密码与第一次不同!", toast());
        // After a mismatch the screen stays open and nothing is stored.
        assertFalse(set.isFinishing());
        assertFalse(GestureLockViewGroup.getPasswordProvider().hasPassword());
    }

    @Test
    public void fiveWrongGesturesSwitchTheLockOffAndAskForALogin() {
        returning("13817000004");
        GestureLockViewGroup.getPasswordProvider().setPassword("1236");
        locks().putBoolean("GT_STATUS", true);
        // The "noBack" flag is the same one the home screen passes when it opens the lock after a
        // return from the background.
        GestureActivity verify = open(new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class)
                .putExtra("code_state", 0).putExtra("flag", "noBack"));
        // Each wrong drawing takes one try: after four of the five, one is left.
        for (int i = 0; i < 4; i++) draw(verify, 4, 5, 6);
        assertEquals("手势密码输入错误，还可以输入1次!", tips(verify));
        // Up to the fourth wrong try, nothing else has been started.
        assertNull(nextStarted());
        // The fifth wrong try uses up the last one: the lock is switched off, the stored gesture
        // is removed, and the login screen is opened for the same role.
        draw(verify, 4, 5, 6);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("business", login.getStringExtra("role"));
        assertFalse(locks().getBoolean("GT_STATUS"));
        assertFalse(GestureLockViewGroup.getPasswordProvider().hasPassword());
    }

    @Test
    public void switchingTheLockOffSaysSo() {
        returning("13817000005");
        locks().putBoolean("GT_STATUS", true);
        GestureLockSelectActivity select = launch(GestureLockSelectActivity.class);
        CheckBox gesture = select.findViewById(R.id.close01);
        // The switch starts out ticked because the flag was set before the screen opened.
        assertTrue(gesture.isChecked());
        click(gesture);
        assertEquals("手势锁已关闭", toast());
        assertFalse(locks().getBoolean("GT_STATUS"));
    }

    @Test
    public void homeComingBackFromTheBackgroundOpensTheGestureLock() {
        returning("13817000006");
        GestureLockViewGroup.getPasswordProvider().setPassword("1236");
        locks().putBoolean("GT_STATUS", true);
        // The home screen is built and taken through its full set-up so it can later be stopped
        // and restarted.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        while (nextStarted() != null) ;
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        // Marking the app's own process as cached makes the stop that follows look like the app
        // going to the background.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(app));
        home.pause().stop();
        // The process is marked as in front again before the restart, as when a user comes back to
        // the app.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        home.restart();
        Intent lock = nextStarted();
        assertEquals(GestureActivity.class.getName(), lock.getComponent().getClassName());
        // The lock opened on return is told "noBack".
        assertEquals("noBack", lock.getStringExtra("flag"));
    }

    /** Draws through the numbered nodes (1 to 9, row by row) with one finger. */
    static void draw(GestureActivity screen, int... nodes) {
        // The view group's children are assumed to be the nine nodes in row order, so node n is
        // child n - 1.
        GestureLockViewGroup group = screen.findViewById(R.id.gesture_lock_view_group);
        // Every event in one drawing shares this down time, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            View node = group.getChildAt(nodes[i] - 1);
            // Each node is touched at its centre; a node from 100 to 200 across and 0 to 100 down
            // gives x = 150 and y = 50.
            float x = (node.getLeft() + node.getRight()) / 2f, y = (node.getTop() + node.getBottom()) / 2f;
            // The first node gets the finger down and each later node a move, with no points sent
            // between nodes.
            touch(group, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            // The finger is lifted at the last node's centre; with one node it goes down and up at
            // the same place, and with no nodes nothing is sent.
            if (i == nodes.length - 1) touch(group, t, MotionEvent.ACTION_UP, x, y);
        }
        // Running the main looper lets whatever the screen posts after the gesture end, such as
        // new tips, happen before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // The event is built with no meta keys and stamped with the current time as its event
        // time.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        // The event goes straight to the view's own touch handling, not through dispatch from the
        // window, so no parent can intercept it.
        view.onTouchEvent(event);
        // The event is handed back to the shared pool once the view has handled it.
        event.recycle();
    }

}
