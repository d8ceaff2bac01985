/*
 * Tests of BasePhotoPickerActivity through Picker, a subclass that records what the base passes to
 * its two hooks. Each test grants storage and camera access and launches the screen. The test then
 * starts a pick either from the bottom popup or through handleSelect, opens PhotoPickerActivity
 * from the started intent, drives it, and returns its result to the screen. Single picks and
 * camera shots, with request code 101, reach handleTakePhoto with a new file path. A gallery pick
 * with request code 233 reaches handleGallery with the preselected photos plus the new one. The
 * static helpers are shared with BasePhotoBottomActivityTest.
 */
package com.tb.framelibrary.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.st.guotan.AppTestBase;
import com.tb.framelibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BasePhotoPickerActivityTest extends AppTestBase {

    /** A screen built on the base, keeping what the base hands to its hooks. */
    public static class Picker extends BasePhotoPickerActivity {
        ArrayList<String> gallery;
        String photo;

        @Override
        protected void handleGallery() {
            // The selection is copied, so later changes to selectedPhotos do not alter what the
            // test recorded.
            gallery = new ArrayList<>(selectedPhotos);
        }

        @Override
        protected void handleTakePhoto(String path) {
            photo = path;
        }
    }

    private Picker screen;

    @Before
    public void openScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen = launch(Picker.class);
    }

    @Test
    public void popupGalleryPicksOneImageAndHandsOverItsCroppedCopy() throws IOException {
        String wide = image("wide.png", 80, 40);
        popup().findViewById(R.id.selectGallery).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The popup's gallery button uses request code 101, the same code as the camera, not the
        // 233 used by handleSelect("gallery", ...).
        assertEquals(101, started.requestCode);
        PhotoPickerActivity picker = open(started);
        tap(picker, wide);
        answer(started, picker);
        assertTrue(new File(screen.photo).isFile());
        // The path handed over differs from the 80x40 source, so the base wrote a new file instead
        // of passing the original on.
        assertFalse(wide.equals(screen.photo));
        // A single pick goes only to handleTakePhoto, never to handleGallery.
        assertNull(screen.gallery);
    }

    @Test
    public void popupCameraTakesAPhotoAndHandsOverItsCroppedCopy() {
        popup().findViewById(R.id.takePhoto).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        PhotoPickerActivity picker = open(started);
        shoot(picker);
        answer(started, picker);
        assertTrue(new File(screen.photo).isFile());
        assertNull(screen.gallery);
    }

    @Test
    public void galleryOpensWithTheSelectionAndHandsBackTheNewOne() throws IOException {
        String a = image("a.png", 10, 10);
        String b = image("b.png", 10, 10);
        screen.selectedPhotos.add(a);
        screen.handleSelect("gallery", 9, 1, 1);
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(233, started.requestCode);
        PhotoPickerActivity picker = open(started);
        tap(picker, b);
        // The done label reads 2/9: the preselected a plus the tapped b.
        click(picker, "完成(2/9)");
        answer(started, picker);
        // The hook receives the earlier selection first, then the new pick.
        assertEquals(Arrays.asList(a, b), screen.gallery);
        assertNull(screen.photo);
    }

    @Test
    public void cameraHandsOverThePhotoAsTaken() {
        screen.handleSelect("camera", 1, 1, 1);
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        PhotoPickerActivity picker = open(started);
        shoot(picker);
        answer(started, picker);
        assertTrue(new File(screen.photo).isFile());
        assertNull(screen.gallery);
    }

    @Test
    public void cancelledPickCallsNoHookAndCancelClosesThePopup() {
        PopupWindow window = window();
        window.getContentView().findViewById(R.id.selectGallery).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        PhotoPickerActivity picker = open(started);
        // A cancelled picker finishes without a result, so neither hook runs and both recorded
        // fields stay null.
        click(picker, "取消");
        answer(started, picker);
        assertNull(screen.photo);
        assertNull(screen.gallery);
        // The popup's cancel area dismisses the window.
        window.getContentView().findViewById(R.id.frameCancel).performClick();
        assertFalse(window.isShowing());
    }

    static PhotoPickerActivity open(IntentForResult started) {
        // Builds the picker from the exact intent the screen started and takes it through setup to
        // resume.
        return Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
    }

    /** Shows the base's bottom popup the way a subclass does. */
    private PopupWindow window() {
        screen.popWindowUtil.showAtLocation(screen.frame_photo_root, 0, 0, Gravity.BOTTOM);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window;
    }

    private View popup() {
        return window().getContentView();
    }

    private void answer(IntentForResult started, Activity picker) {
        answer(screen, started, picker);
    }

    /** The picker's answer goes back to the screen as the system would return it. */
    static void answer(Activity screen, IntentForResult started, Activity picker) {
        // The picker must have finished before its result code and intent are delivered back with
        // the original request, as onActivityResult would deliver them.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The camera the picker opened returns a small picture. */
    static void shoot(Activity picker) {
        // The picker must have asked for ACTION_IMAGE_CAPTURE. The answer is RESULT_OK with a
        // 30x20 bitmap in the "data" extra, where a capture without an output URI puts its
        // thumbnail.
        IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
    }

    static String image(String name, int width, int height) throws IOException {
        // Images go to the public pictures directory. mkdirs creates it when it is missing, and
        // its result is ignored.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static void tap(Activity picker, String path) {
        // Passing a null text finds the first ListView in the picker's window, whatever its
        // content.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by comparing each adapter item with the path. The click passes a
            // null row view with the position as both index and id.
            if (path.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // The test fails when the path is not among the listed items.
        throw new AssertionError(path + " not listed");
    }

    static void click(Activity picker, String text) {
        find(picker.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // The search is depth-first and checks each node before its children, so the first match
        // in child order wins. A non-null text is only compared after the view is cast to
        // TextView, so it suits only TextView types.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
