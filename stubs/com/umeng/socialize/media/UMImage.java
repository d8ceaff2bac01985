// Stand-in for the UMeng share SDK's com.umeng.socialize.media.UMImage (not served by any registry): an image by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
