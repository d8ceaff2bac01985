// Stand-in for the PhotoPicker library (not served): the screen that lists images to pick or takes a photo.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the images of the MediaStore and of the public Pictures folder, newest first, with a
 * "拍照" row on top when the camera is offered. One tap picks when one photo is asked for;
 * otherwise taps toggle up to the count and "完成" returns them. Views are built in code.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;

    private int maxCount;
    private boolean openCamera;
    private boolean showCamera;
    private int cropX;
    private int cropY;
    private ArrayList<String> selected;
    private final ArrayList<String> images = new ArrayList<>();
    private Uri cameraUri;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        maxCount = Math.max(1, in.getIntExtra(PhotoPicker.EXTRA_COUNT, 9));
        openCamera = in.getBooleanExtra(PhotoPicker.EXTRA_CAMERA, false);
        showCamera = in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        cropX = in.getIntExtra(PhotoPicker.EXTRA_CROP_X, 0);
        cropY = in.getIntExtra(PhotoPicker.EXTRA_CROP_Y, 0);
        Bundle state = savedInstanceState != null ? savedInstanceState : in.getExtras();
        selected = state.getStringArrayList(PhotoPicker.EXTRA_SELECTED);
        if (selected == null) selected = new ArrayList<>();
        if (savedInstanceState != null && savedInstanceState.getString("cameraUri") != null) {
            cameraUri = Uri.parse(savedInstanceState.getString("cameraUri"));
        }
        if (openCamera) {
            if (savedInstanceState == null) takePhoto();
            return;
        }
        loadImages();
        buildViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(PhotoPicker.EXTRA_SELECTED, selected);
        if (cameraUri != null) outState.putString("cameraUri", cameraUri.toString());
    }

    private void loadImages() {
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) images.add(path);
            }
        } catch (RuntimeException e) {
            // no readable MediaStore: the Pictures folder below still counts
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ArrayList<File> found = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
                if (f.isFile() && image && !images.contains(f.getAbsolutePath())) found.add(f);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : found) images.add(f.getAbsolutePath());
    }

    private void buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        int pad = dp(12);
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setGravity(Gravity.CENTER);
        done = new TextView(this);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> {
            if (!selected.isEmpty()) deliver(new ArrayList<>(selected));
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(done);
        root.addView(bar);
        // Images appear here as one flat vertical list of rows, each with a small picture and the
        // file name, with no folder choice. The PhotoPicker library instead shows a grid of
        // thumbnails with a switch between photo folders.
        ListView list = new ListView(this);
        adapter = new ImageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    takePhoto();
                } else if (maxCount == 1) {
                    deliver(new ArrayList<>(Collections.singletonList(path)));
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                } else {
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                }
                updateDone();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (openCamera) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        String path = resultCode == RESULT_OK ? photoPath(data) : null;
        if (path == null && cameraUri != null) getContentResolver().delete(cameraUri, null, null);
        cameraUri = null;
        if (path != null) {
            deliver(new ArrayList<>(Collections.singletonList(path)));
        } else if (openCamera) {
            finish();
        }
    }

    /** The file the camera wrote, or its small picture saved to the cache when it wrote none. */
    private String photoPath(Intent data) {
        if (cameraUri != null) {
            try (Cursor c = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).length() > 0) {
                    return c.getString(0);
                }
            }
        }
        Object bitmap = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        return bitmap instanceof Bitmap ? save((Bitmap) bitmap, "photo_") : null;
    }

    /** Crop or camera results go back as one path under CAMEAR_PATH, gallery picks as a list. */
    private void deliver(ArrayList<String> paths) {
        Intent result = new Intent();
        if (cropX > 0 && cropY > 0) {
            String cropped = crop(paths.get(0));
            result.putExtra(PhotoPicker.EXTRA_CAMERA_PATH, cropped != null ? cropped : paths.get(0));
        } else if (openCamera) {
            result.putExtra(PhotoPicker.EXTRA_CAMERA_PATH, paths.get(0));
        } else {
            result.putStringArrayListExtra(PhotoPicker.EXTRA_SELECTED, paths);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** Cuts the largest centred cropX:cropY part of the image into a new file in the cache. */
    private String crop(String path) {
        Bitmap src = decode(path, 2048);
        if (src == null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        if ((long) w * cropY > (long) h * cropX) {
            w = h * cropX / cropY;
        } else {
            h = w * cropY / cropX;
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        return save(cut, "crop_");
    }

    private String save(Bitmap bitmap, String prefix) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= maxSide) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** Row 0 is the camera (item null) when offered; the others are image paths. */
    private class ImageAdapter extends BaseAdapter {
        private final int offset = showCamera ? 1 : 0;

        @Override
        public int getCount() {
            return images.size() + offset;
        }

        @Override
        public Object getItem(int position) {
            return position < offset ? null : images.get(position - offset);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(PhotoPickerActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(8), dp(4), dp(8), dp(4));
            String path = (String) getItem(position);
            if (path == null) {
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setMinHeight(dp(64));
                camera.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(camera);
                return row;
            }
            ImageView thumb = new ImageView(PhotoPickerActivity.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is decoded from the file on the main thread every time its row is
            // built, with no image-loading library. The PhotoPicker library loads its thumbnails
            // through Glide.
            thumb.setImageBitmap(decode(path, dp(64)));
            row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
            CheckBox name = new CheckBox(PhotoPickerActivity.this);
            name.setText(new File(path).getName());
            name.setChecked(selected.contains(path));
            name.setClickable(false);
            name.setFocusable(false);
            row.addView(name);
            return row;
        }
    }
}
