/*
 * Callback that receives the compressed pictures as a map of OkHttp RequestBody parts.
 */
package com.tb.framelibrary.listenerInterface;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 图片压缩完成后回调，交出上传用的表单
 */
public interface PictureZipListener {
    void zipListener(Map<String, RequestBody> photos);
}
