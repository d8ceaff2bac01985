// Stand-in for the UMeng share SDK's com.umeng.socialize.ShareAction (not served by any registry; share service not rebuilt): opens nothing, reaches no network, and reports onStart then onCancel to the listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** 不显示分享面板：以列表中的第一个平台开始，随即按用户取消回调 */
    public void open(ShareBoardConfig config) {
        if (callback == null || displayList.length == 0) return;
        callback.onStart(displayList[0]);
        callback.onCancel(displayList[0]);
    }
}
