// Stand-in for the UMeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry): the share targets the app lists.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
