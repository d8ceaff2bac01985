/*
 * Shows one location on a Baidu map with a marker, and opens a bottom dialog with the address when
 * the marker is tapped. initData reads the "address" and "lnglat" extras, splits the coordinates
 * and hands them to BaiduiMapUtil, which sets up the map view. The coordinates stay in fields so
 * the marker listener can read them later.
 */
package com.st.guotan.activity.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.LngLat;
import com.st.guotan.util.BaiduiMapUtil;
import com.st.guotan.util.BottomMapUtil;
import com.tb.framelibrary.util.SystemBarUtil;

/**
 * 查看地图
 */

public class LookMapActivity extends MyBaseTitleActivity {

    @Bind(R.id.map)
    MapView map;

    private BaiduMap mBaiduMap;

    private String lnglat;
    private String latitude;
    private String longitude;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The Baidu map SDK must be initialized before the layout containing the MapView is
        // inflated, so this call comes before setContentView.
        SDKInitializer.initialize(getApplicationContext());

        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_look_map);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();

        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        TextView textView = initCenterTextView(getResources().getString(R.string.mainBt06));
        textView.setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        address = getIntent().getStringExtra("address");

        lnglat = getIntent().getStringExtra("lnglat");

        // lnglat has the form "longitude,latitude". For "116.40,39.91", index 0 gives longitude
        // 116.40 and index 1 gives latitude 39.91, both still strings at this point.
        latitude = lnglat.split(",")[1];
        longitude = lnglat.split(",")[0];

        initBaiduMap(latitude, longitude);

    }


    /**
     * 初始化map
     */
    private void initBaiduMap(String lantude, String longitude) {
        final BaiduiMapUtil baiduiMapUtil = new BaiduiMapUtil(getApplicationContext(), lantude, longitude,
                R.mipmap.icon_coordinate);
        baiduiMapUtil.initBaiduMap(map);

        //点击坐标时的监听
        map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                LngLat lngLat = new LngLat();

                lngLat.setLantitude(Double.valueOf(latitude));
                lngLat.setLongitude(Double.valueOf(LookMapActivity.this.longitude));

                BottomMapUtil bottomMapUtil = new BottomMapUtil(LookMapActivity.this, R.layout.include_bottom_map, R.style.bindDialog);
                bottomMapUtil.setAddr(address);
                if (bottomMapUtil != null) {
                    bottomMapUtil.showDialog();
                }

                return true;
            }
        });

    }


}
