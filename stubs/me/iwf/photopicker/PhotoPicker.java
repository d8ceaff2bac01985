// Stand-in for the PhotoPicker library (not served): the options of a pick and the call that starts it.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * A gallery pick without crop comes back under request code 233 with the paths in
 * "SELECTED_PHOTOS"; a photo taken with the camera, or any cropped image, under 101 with its path
 * in "CAMEAR_PATH".
 */
public class PhotoPicker {

    static final String EXTRA_COUNT = "PHOTO_COUNT";
    static final String EXTRA_CAMERA = "OPEN_CAMERA";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_CROP_X = "CROP_X";
    static final String EXTRA_CROP_Y = "CROP_Y";
    static final String EXTRA_SELECTED = "SELECTED_PHOTOS";
    static final String EXTRA_CAMERA_PATH = "CAMEAR_PATH";

    private int photoCount = 9;
    private boolean openCamera;
    private boolean showCamera = true;
    private boolean crop;
    private int cropX = 1;
    private int cropY = 1;
    private ArrayList<String> selected = new ArrayList<>();

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    public PhotoPicker setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        return this;
    }

    /** There is no preview screen here; a tapped image is picked at once. */
    public PhotoPicker setPreviewEnabled(boolean previewEnabled) {
        return this;
    }

    public PhotoPicker setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoPicker setCropXY(int cropX, int cropY) {
        this.cropX = cropX;
        this.cropY = cropY;
        return this;
    }

    /** The crop is a plain centre cut with no screen of its own, so it has nothing to colour. */
    public PhotoPicker setCropColors(int toolbarColor, int statusBarColor) {
        return this;
    }

    public PhotoPicker setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
        return this;
    }

    public PhotoPicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PhotoPicker setSelected(ArrayList<String> selected) {
        this.selected = new ArrayList<>(selected);
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class)
                .putExtra(EXTRA_COUNT, crop ? 1 : photoCount)
                .putExtra(EXTRA_CAMERA, openCamera)
                .putExtra(EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(EXTRA_SELECTED, selected);
        if (crop) intent.putExtra(EXTRA_CROP_X, cropX).putExtra(EXTRA_CROP_Y, cropY);
        activity.startActivityForResult(intent, openCamera || crop ? 101 : 233);
    }
}
