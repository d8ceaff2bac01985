/*
 * Shows the user's outlet. At start it posts the stored token to getNetInfo and fills the store
 * name, manager, phone, address, star count, creation date and a map pin from the reply. The share
 * icon in the toolbar fetches share content and opens a share board with it. One onNext handles
 * both replies and tells them apart by whether the data is a ShareInfo. The map view follows the
 * activity's resume, pause and destroy, and activity results are passed on to the share SDK.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LngLat;
import com.st.guotan.bean.NetInfo;
import com.st.guotan.bean.ShareInfo;
import com.st.guotan.lisetener.MyUMShareListener;
import com.st.guotan.util.BaiduiMapUtil;
import com.st.guotan.util.BottomMapUtil;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.RequestBody;

public class MyNetWorkActivity extends MyBaseTitleActivity {
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_send_net)
    TextView sendNet;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_create_time)
    TextView createTime;

    /**
     * Set by onRightClick once share content has been asked for. onNext tells the two replies
     * apart by their data, since the outlet reply may still arrive after a share tap.
     */
    private boolean rightClick = false;
    private String token;
    /**
     * Share thumbnail, built from the stored headUrl plus the share link. It is replaced on every
     * share reply.
     */
    private UMImage thumb;
    /**
     * The latest outlet data. The marker click reads its address, and onNext sets it before
     * calling initBaiduMap, so it is in place before any marker exists.
     */
    private NetInfo info;
    /**
     * Kept as the text from the reply and parsed to a double only when the marker is clicked.
     */
    private String latitude;
    private String longitude;
    private String address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that it is in place for the base onCreate.
        // UMShareAPI.get then sets up the share SDK for this activity.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_my_net_work);
        super.onCreate(savedInstanceState);
        //注册UmShare
        UMShareAPI.get(this);

    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        // The right toolbar icon leads to onRightClick.
        initRightImageIcon(R.drawable.icon_share);
        initCenterTextView(getResources().getString(R.string.me02)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // token must be loaded before getNetInfo, because getNetInfo puts it in the request body.
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        getNetInfo();

    }

    private void initBaiduMap(String latitude, String longitude) {
        // BaiduiMapUtil gets the application context, the two coordinate strings and the pin icon,
        // and sets up mapView with them.
        BaiduiMapUtil baiduiMapUtil = new BaiduiMapUtil(getApplicationContext(), latitude, longitude, R.mipmap.icon_coordinate);
        baiduiMapUtil.initBaiduMap(mapView);
        // The listener reads the activity's latitude and longitude fields at click time, not the
        // parameters. A later reply that changes those fields therefore changes what a click sees.
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LngLat lngLat = new LngLat();
                lngLat.setLantitude(Double.valueOf(MyNetWorkActivity.this.latitude));
                lngLat.setLongitude(Double.valueOf(MyNetWorkActivity.this.longitude));
                // Opens a bottom dialog that shows the outlet address taken from info.
                BottomMapUtil bottomMapUtil = new BottomMapUtil(MyNetWorkActivity.this, R.layout.include_bottom_map, R.style.bindDialog);
                bottomMapUtil.setAddr(info.getAddress());
                if (bottomMapUtil != null) {
                    bottomMapUtil.showDialog();
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy passed on to it. Each forward
        // runs after the matching super call.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Set before the request. onNext picks its branch from the type of the reply's data, not
        // from this flag.
        rightClick = true;
        Flowable<HttpResult<ShareInfo>> share = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).appShare();
        // Sends no body. The reply supplies the title, link and content for the share board.
        HttpUtil.toSubscribe(share, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
        flowableList.add(share);
    }

    /**
     * 我的网点
     */
    private void getNetInfo() {
        // The body is {"token": ...}, from Entity's one field.
        Entity entity = new Entity(token);
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
        Flowable<HttpResult<NetInfo>> netInfo = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getNetInfo(body);
        HttpUtil.toSubscribe(netInfo, new ProgressSubscriber(this, context, false));
        flowableList.add(netInfo);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof HttpResult) {
            HttpResult result = (HttpResult) o;
            if (result.getStatus() == 1) {
                // Any successful data that is not a ShareInfo is cast to NetInfo. This branch
                // therefore treats every other successful reply as the outlet reply.
                if (!(result.getData() instanceof ShareInfo)) {
                    info = (NetInfo) result.getData();
                    if (info != null) {
                        sendNet.setText(info.getStoreName());
                        tvName.setText(info.getManager());
                        tvPhone.setText(info.getPhone());
                        tvAddress.setText(info.getAddress());
                        address = info.getAddress();
                        // The star value sets how many stars the bar draws (setNumStars), not its
                        // filled rating.
                        ratingBar.setNumStars(info.getStar());
                        String latlng = info.getLngLat();
                        // The value is "longitude,latitude". For example "116.40,39.90" gives
                        // longitude 116.40 and latitude 39.90. Missing or blank text leaves the
                        // map uninitialised.
                        if (!StringUtils.isSpace(latlng)) {
                            // Index 1 of the split is latitude and index 0 is longitude. Both are
                            // stored in fields before initBaiduMap so the marker listener can read
                            // them later.
                            latitude = latlng.split(",")[1];
                            longitude = latlng.split(",")[0];
                            initBaiduMap(latitude, longitude);
                        }
                        // Formatted as year-month-day. An empty value, or the text null, shows as
                        // blank.
                        String createTimeStr = timeStamp2Date(info.getCreateDate(), "yyyy-MM-dd");
                        createTime.setText(createTimeStr);
                    }
                } else {
                    ShareInfo shareInfo = (ShareInfo) result.getData();
                    if (shareInfo != null) {
                        String headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl");
                        // The thumbnail URL is the stored headUrl prefix joined to the share link,
                        // while the web page itself points at the link alone.
                        thumb = new UMImage(this, headUrl + shareInfo.getLink());
                        UMWeb web = new UMWeb(shareInfo.getLink());
                        web.setTitle(shareInfo.getTitle());
                        web.setThumb(thumb);
                        web.setDescription(shareInfo.getContent());
                        // The board uses round item backgrounds, shows a cancel button and hides
                        // the indicator. Its title and cancel labels are the Chinese words for
                        // share and cancel.
                        ShareBoardConfig config = new ShareBoardConfig();
                        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                        config.setCancelButtonVisibility(true);
                        config.setIndicatorVisibility(false);
                        config.setTitleText("分享");
                        config.setCancelButtonText("取消");

                        config.setCancelButtonBackground(Color.parseColor("#f0f0f0"));
                        config.setShareboardBackgroundColor(getResources().getColor(R.color.white));
                        // Only Sina, QQ, WeChat and WeChat Moments appear on the board, and
                        // MyUMShareListener receives the outcome.
                        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(new MyUMShareListener(this))
                                .open(config);
                    }
                }
            } else {
                // For either request, any status other than 1 goes to the shared error handler.
                HttpUtilCode.handleCode(this, result);
            }

        }
    }

    /**
     * 时间戳转时间
     */
    private String timeStamp2Date(String timestamp, String format) {
        // Null, empty and the literal text null all return an empty string, so a missing date
        // shows blank.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            // Default pattern used when none is given. This class always passes yyyy-MM-dd.
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The text is read as milliseconds since the epoch and formatted in the device's default
        // time zone. Text that is not a number makes Long.valueOf throw NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timestamp)));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the share SDK, which needs it to complete its share
        // callbacks.
        UMShareAPI.get(MyNetWorkActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取网点
     */
    class Entity {
        /**
         * getNetInfo sends this as the JSON body {"token": ...}.
         */
        private String token;

        public Entity(String token) {
            this.token = token;
        }
    }

}
