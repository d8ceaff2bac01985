/*
 * Assembles a multipart part map in which each key/value pair becomes a text/plain part and each
 * image path becomes a JPEG part after downscaling. The finished map goes to the listener
 * synchronously, so decoding and compression run on the caller's thread.
 */
package com.st.guotan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tb.framelibrary.listenerInterface.PictureZipListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 图片上传：压缩图片并和文字参数一起组成 uploadVerifyImage 的 PartMap，交给 listener 发送
 */
public class UploadFileUtil {
    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * keys[i] 与 values[i] 成对作为文字参数；每张图片作为名为 file 的文件部分
     */
    public static void uploadFiles(List<String> paths, String[] keys, String[] values, PictureZipListener listener) {
        Map<String, RequestBody> map = new HashMap<>();
        // values must have at least as many entries as keys, or indexing throws.
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], RequestBody.create(MediaType.parse("text/plain"), values[i]));
        }
        for (String path : paths) {
            File file = new File(path);
            // The key embeds the filename in the part header, so each image becomes a field named
            // file with its own filename. Two paths with the same file name share one key, and the
            // later one replaces the earlier.
            map.put("file\"; filename=\"" + file.getName(), zip(file));
        }
        listener.zipListener(map);
    }

    /**
     * 按比例缩小后以 JPEG 80 压缩；不是图片的文件原样上传
     */
    private static RequestBody zip(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits in 1280. For example, 4000x3000
        // needs 4, giving about 1000x750. For a non-image the bounds are -1, so the loop stops at
        // once.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return RequestBody.create(MediaType.parse("image/jpeg"), file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 re-encodes even an image already small enough, so every decoded image is sent
        // as JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
    }
}
