/*
 * Tests of BasePhotoBottomActivity's photo strip against a content provider registered under
 * MediaStore's "media" authority. Before each test, three 10x10 PNGs are written and their paths
 * become the provider's rows. launchGranted grants read access, opens the screen and shows its
 * bottom popup. The tests check the strip order, cursor closing, the selection counter, the
 * publish label and the camera option. The gallery pick uses the picker helpers shared from
 * BasePhotoPickerActivityTest, and refusing storage access closes the screen.
 */
package com.tb.framelibrary.base;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.st.guotan.AppTestBase;
import com.tb.framelibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;

import static com.tb.framelibrary.base.BasePhotoPickerActivityTest.answer;
import static com.tb.framelibrary.base.BasePhotoPickerActivityTest.image;
import static com.tb.framelibrary.base.BasePhotoPickerActivityTest.open;
import static com.tb.framelibrary.base.BasePhotoPickerActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BasePhotoBottomActivityTest extends AppTestBase {

    /** The device's image table; like SQLite, a TEXT value read as a blob ends in a NUL byte. */
    public static class Media extends ContentProvider {
        /**
         * These fields are static, so the provider instance that Robolectric builds reads the
         * paths the test set. last keeps the latest cursor so a test can check that the screen
         * closed it.
         */
        static String[] paths = {};
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA}) {
                @Override
                public byte[] getBlob(int column) {
                    // For a row "/p/a.png", the blob is the bytes of "/p/a.png" followed by one
                    // zero byte.
                    return (getString(column) + "\0").getBytes();
                }
            };
            // Rows follow the array order a, b, c. The strip is expected to show them as c, b, a.
            for (String path : paths) cursor.addRow(new Object[]{path});
            return last = cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String a, b, c;

    @Before
    public void photos() throws IOException {
        a = image("a.png", 10, 10);
        b = image("b.png", 10, 10);
        c = image("c.png", 10, 10);
        Media.paths = new String[]{a, b, c};
        // MediaStore's authority is "media", so the screen's image queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private BasePhotoBottomActivity launchGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BasePhotoBottomActivity screen = launch(BasePhotoBottomActivity.class);
        // The popup is shown at the bottom over the root frame, as a subclass would show it.
        // Settling lets the strip lay out its items before the tests read view holders.
        screen.popWindowUtil.showAtLocation(screen.frame_photo_root, 0, 0, Gravity.BOTTOM);
        settle(100);
        return screen;
    }

    private static View item(BasePhotoBottomActivity screen, int position) {
        // findViewHolderForAdapterPosition returns null for an item that is not laid out. The
        // launch settle makes the first items available.
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void stripShowsDevicePhotosNewestFirstAndOpensTheViewer() {
        BasePhotoBottomActivity screen = launchGranted();
        assertEquals(Arrays.asList(c, b, a), screen.fileNames);
        assertTrue(Media.last.isClosed());
        assertEquals(View.GONE, screen.photoNum.getVisibility());
        assertEquals("发布", screen.publishText.getText().toString());
        // Position 1 is b. Checking it sets the counter to 1, switches the label to confirm and
        // makes the camera option unclickable.
        item(screen, 1).findViewById(R.id.framePhotoCheck).performClick();
        assertEquals("1", screen.photoNum.getText().toString());
        assertEquals("确定", screen.publishText.getText().toString());
        assertFalse(screen.takePhoto.isClickable());
        assertEquals(Collections.singletonList(b), screen.selectedPhotos);
        // Tapping the item itself, at position 2 (a), opens the viewer at the third of three
        // images.
        item(screen, 2).performClick();
        BaseBigImageActivity viewer = launch(BaseBigImageActivity.class, nextStarted());
        assertEquals("3/3", viewer.centerTextView.getText().toString());
    }

    @Test
    public void galleryPickAddsToTheStripSelection() {
        BasePhotoBottomActivity screen = launchGranted();
        // Position 0 is c. The picker opens with c preselected, so after tapping a its done label
        // counts 2 of 9, and the pick is added after c.
        item(screen, 0).findViewById(R.id.framePhotoCheck).performClick();
        screen.selectGallery.performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // 233 is the request code the gallery button uses here. The picker test sees the same code
        // from handleSelect("gallery", ...).
        assertEquals(233, started.requestCode);
        PhotoPickerActivity picker = open(started);
        tap(picker, a);
        BasePhotoPickerActivityTest.click(picker, "完成(2/9)");
        answer(screen, started, picker);
        assertEquals("2", screen.photoNum.getText().toString());
        assertEquals(Arrays.asList(c, a), screen.photoAdapter.getPhoto());
    }

    @Test
    public void uncheckingTheLastPhotoBringsBackPublishAndCamera() {
        BasePhotoBottomActivity screen = launchGranted();
        View check = item(screen, 0).findViewById(R.id.framePhotoCheck);
        check.performClick();
        // A second click toggles the check off. With nothing selected, the counter hides, the
        // publish label returns and the camera option is clickable and checked again.
        check.performClick();
        assertEquals(View.GONE, screen.photoNum.getVisibility());
        assertEquals("发布", screen.publishText.getText().toString());
        assertTrue(screen.takePhoto.isClickable() && screen.takePhoto.isChecked());
    }

    @Test
    public void refusedGalleryPermissionClosesTheScreen() {
        // No permission is granted here, so the screen asks for it at launch. A denial delivered
        // to onRequestPermissionsResult finishes the screen.
        BasePhotoBottomActivity screen = launch(BasePhotoBottomActivity.class);
        assertFalse(screen.isFinishing());
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
    }
}
