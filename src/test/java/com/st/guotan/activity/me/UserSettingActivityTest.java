/*
 * Exercises the profile editor: picking and uploading an avatar, renaming, the deliverer's variant
 * and refusing an empty name. Business tests reach the screen through fromMe, so it receives the
 * extras the "Me" tab builds; the deliverer test builds them itself. The save control is looked up
 * by the numeric id 10. The avatar upload finishes asynchronously, so uploaded polls the screen's
 * private avatar field until it holds a server path.
 */
package com.st.guotan.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.bean.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the profile screen, opened from "Me" with the extras it passes. */
public class UserSettingActivityTest extends AppTestBase {

    @Before
    public void grant() {
        // Granted before each test so that opening the gallery or camera does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Opens "Me" in the business home and taps the edit icon, as the user does. */
    private Intent fromMe() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.radioButton04));
        // Waiting for the balance "100.00" means the profile reply has arrived, so the edit intent
        // carries loaded values.
        waitUntil(() -> "100.00".equals(((TextView) main.findViewById(R.id.tv_remain)).getText().toString()));
        click(main.findViewById(R.id.img_edit));
        Intent next = nextStarted();
        while (!UserSettingActivity.class.getName().equals(next.getComponent().getClassName())) next = nextStarted();
        return next;
    }

    private JsonObject info(LoginInfo me, String prefix) {
        // The prefix picks the role's route, "agent/" or "deliverer/". The data object holds the
        // profile as the backend currently has it.
        return call(prefix + "getAgentInfo", json("token", me.getToken())).getAsJsonObject("data");
    }

    @Test
    public void businessPicksAnAvatarRenamesAndSaves() throws IOException {
        LoginInfo me = loggedIn("business", "13812000001");
        UserSettingActivity screen = launch(UserSettingActivity.class, fromMe());
        assertTrue(texts(screen).contains("13812000001"));
        assertTrue(texts(screen).contains(info(me, "agent/").get("address").getAsString()));

        click(screen.findViewById(R.id.headerImgClick));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.selectGallery));
        // The image is written before the picker is built, so the picker's listing includes it.
        String face = image("face.png");
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is started from the captured request intent, so it runs with the options the
        // editor asked for.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        tap(picker, face);
        // Handing the picker's code and data back delivers the chosen path, and the gallery menu
        // must be closed by then.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertFalse(menu.isShowing());
        ((EditText) screen.findViewById(R.id.name)).setText("李四");
        // Saving before the upload's reply is refused.
        click(screen.findViewById(10));
        assertEquals("头像尚未上传完成", toast());
        // The upload's reply replaces the local path with the server's one.
        waitUntil(() -> uploaded(screen));
        assertFalse(screen.isFinishing());

        click(screen.findViewById(10));
        // Finishing follows a successful save. After it the backend holds the new name and an
        // avatar path under "/upload/agent/".
        waitUntil(screen::isFinishing);
        JsonObject saved = info(me, "agent/");
        assertEquals("李四", saved.get("fullname").getAsString());
        assertTrue(saved.get("avatar").getAsString().startsWith("/upload/agent/"));
    }

    @Test
    public void renamingKeepsTheStoredAvatar() {
        LoginInfo me = loggedIn("business", "13812000002");
        // An avatar stored beforehand must survive a save that only changes the name.
        call("agent/modifyPersonInfo", json("token", me.getToken(), "userheader", "/upload/agent/7.jpg"));
        UserSettingActivity screen = launch(UserSettingActivity.class, fromMe());
        ((EditText) screen.findViewById(R.id.name)).setText("王五");
        click(screen.findViewById(10));
        waitUntil(screen::isFinishing);
        JsonObject saved = info(me, "agent/");
        assertEquals("王五", saved.get("fullname").getAsString());
        assertEquals("/upload/agent/7.jpg", saved.get("avatar").getAsString());
    }

    @Test
    public void delivererHasNoAddressAndSavesThroughItsOwnRoute() {
        LoginInfo me = loggedIn("distributor", "13812000003");
        // The avatar extra is the login's image domain and the role is "distributor", the
        // deliverer's values.
        UserSettingActivity screen = launch(UserSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class)
                .putExtra("avatar", me.getImg_domain()).putExtra("name", "张三").putExtra("phone", "13812000003").putExtra("role", "distributor"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_address).getVisibility());
        ((EditText) screen.findViewById(R.id.name)).setText("赵六");
        click(screen.findViewById(10));
        waitUntil(screen::isFinishing);
        assertEquals("赵六", info(me, "deliverer/").get("fullname").getAsString());
    }

    @Test
    public void emptyNameIsRefused() {
        loggedIn("business", "13812000004");
        UserSettingActivity screen = launch(UserSettingActivity.class, fromMe());
        // delete01 clears the name field and leaves it empty.
        click(screen.findViewById(R.id.delete01));
        click(screen.findViewById(10));
        assertEquals("请输入姓名", toast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Reads the private field by reflection. String.valueOf turns a null into "null", so the check
     * stays false until a path is set. A missing field becomes an unchecked exception, which
     * waitUntil's lambda is allowed to throw.
     */
    private static boolean uploaded(UserSettingActivity screen) {
        try {
            java.lang.reflect.Field f = UserSettingActivity.class.getDeclaredField("avatar");
            f.setAccessible(true);
            return String.valueOf(f.get(screen)).startsWith("/upload/");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String image(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40×40 PNG into the public Pictures folder. The absolute path returned is
            // what tap looks for among the picker's items.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void tap(PhotoPickerActivity picker, String path) {
        // The picker's ListView is found by walking the window's view tree, since no id is used.
        ListView list = find(picker.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (path.equals(list.getAdapter().getItem(i))) {
                // Clicks by position and id i, with no row view, and stops at the first item whose
                // path equals the one written.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(path + " not listed");
    }

    private static ListView find(View view) {
        // Searches depth-first: returns the view itself if it is a ListView, otherwise the first
        // match among its children in order, otherwise null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
