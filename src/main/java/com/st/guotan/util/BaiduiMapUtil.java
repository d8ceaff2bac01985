/*
 * Places one or two markers from caller-given coordinates on a Baidu map and centres the map on
 * them. initBaiduMap starts a repeating location client. The first location callback draws the
 * markers, sets the centre and zoom, then stops the client. The device's own fix only triggers
 * this work; it does not decide where the markers go. The two-point case centres on the spherical
 * midpoint from getCenterPoint.
 */
package com.st.guotan.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.tb.framelibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：初始化百度地图相关，包括定位功能和打点功能;单点和双点;
 */
public class BaiduiMapUtil {
    /**
     * This is only set by initBaiduMap, and setMarker and setUserMapCenter use it from the
     * location callback.
     */
    private BaiduMap map;
    /**
     * Guards against a later callback drawing markers a second time, since each addOverlay call
     * adds a new overlay.
     */
    private boolean isFirstLocation = true;
    private LocationClient locationClient;
    private MyLocationListener myListener = new MyLocationListener();
    private Context context;
    /**
     * These are parsed with Double.valueOf, so they must hold numbers. An empty or null second
     * pair selects single-point mode.
     */
    private String latOne,lonOne,latTwo,lonTwo;
    private int imgOne,imgTwo;

    /**
     * The single-point constructor leaves latTwo and lonTwo null, which makes the isEmpty checks
     * pick the one-marker branches.
     */
    public BaiduiMapUtil(Context context,String latOne,String lonOne,int imgOne){
        this.context = context;
        this.latOne = latOne;
        this.lonOne = lonOne;
        this.imgOne = imgOne;
    }

    public BaiduiMapUtil(Context context,String latOne,String lonOne,String latTwo,String lonTwo,int imgOne,int imgTwo){
        this.context = context;
        this.latOne = latOne;
        this.lonOne = lonOne;
        this.latTwo = latTwo;
        this.lonTwo = lonTwo;
        this.imgOne = imgOne;
        this.imgTwo = imgTwo;

    }
    /**
     * 功能：初始化百度地图相关
     */
    public void initBaiduMap(MapView mapView) {
        // The map and listener must be in place before start(), because the first callback uses
        // both.
        map = mapView.getMap();
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(myListener);
        // Options are applied before start() so the first request already uses them.
        initLocation(locationClient);
        locationClient.start();
    }

    /**
     * 功能：地图定位初始化
     */
    public void initLocation(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // With a 1000 ms interval the listener would fire again and again; the first fix draws
        // the markers and stops the client.
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，位置描述
        option.setIsNeedLocationPoiList(true);//可选，是否需要周边poi的位置
        option.setIgnoreKillProcess(false);//可选，设置stop时是否忽略杀死定位服务进程
        option.SetIgnoreCacheException(false);//可选，发生缓存异常时是否调用onReceiveLocation方法，true 是 ，false 否
        option.setEnableSimulateGps(false);//可选，设置是否允许模拟位置
        locationClient.setLocOption(option);
    }

    /**
     * 功能：主要是设置坐标点的标注
     */
    private void setMarker(BaiduMap map) {
        // If either second coordinate is empty, only the first point is drawn, with imgOne.
        if (StringUtils.isEmpty(latTwo) || StringUtils.isEmpty(lonTwo)) {
            LatLng point = new LatLng(Double.valueOf(latOne), Double.valueOf(lonOne));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(imgOne);
            MarkerOptions optionTwo = new MarkerOptions().position(point).icon(bitmap);
            map.addOverlay(optionTwo);
        } else {
            LatLng point = new LatLng(Double.valueOf(latOne), Double.valueOf(lonOne));
            LatLng pointTwo = new LatLng(Double.valueOf(latTwo), Double.valueOf(lonTwo));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(imgOne);
            BitmapDescriptor bitmapTwo = BitmapDescriptorFactory.fromResource(imgTwo);
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
            MarkerOptions optionTwo = new MarkerOptions().position(pointTwo).icon(bitmapTwo);
            map.addOverlay(option);  //地图的主要坐标点打点
            map.addOverlay(optionTwo);
        }

    }

    /**
     * 功能：主要是获取出多个坐标点的中心点
     */
    private void setUserMapCenter(BaiduMap map) {
        if (StringUtils.isEmpty(latTwo) || StringUtils.isEmpty(lonTwo)) {
            LatLng point = new LatLng(Double.valueOf(latOne), Double.valueOf(lonOne));
            // A single point is shown at zoom 18, and a pair at zoom 14 around their midpoint.
            MapStatusUpdate msUpdateTwo = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(18).build());
            map.setMapStatus(msUpdateTwo);  //显示的地图中心
        } else {
            LatLng point = new LatLng(Double.valueOf(latOne), Double.valueOf(lonOne));
            LatLng pointTwo = new LatLng(Double.valueOf(latTwo), Double.valueOf(lonTwo));
            List<LatLng> list = new ArrayList<>();
            list.add(point);
            list.add(pointTwo);
            // Example: (0,0) and (0,90) become unit vectors (1,0,0) and (0,1,0). Their average
            // (0.5,0.5,0) gives longitude atan2(0.5,0.5)=45 and latitude atan2(0,0.707)=0, so the
            // centre is (0,45).
            LatLng centerPoint = getCenterPoint(list);    //求出该多个坐标点的中心点
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centerPoint).zoom(14).build());
            map.setMapStatus(msUpdate);  //显示的地图中心
        }
    }

    /*
    * 计算多个经纬度坐标的中心点,需要传入LatLng对象
    * */
    public static LatLng getCenterPoint(List<LatLng> list){
        int total = list.size();
        double X = 0, Y = 0, Z = 0;
        for (LatLng geoPoint : list) {
            double lat, lon, x, y, z;
            lat = geoPoint.latitude * Math.PI / 180;
            lon = geoPoint.longitude * Math.PI / 180;
            x = Math.cos(lat) * Math.cos(lon);
            y = Math.cos(lat) * Math.sin(lon);
            z = Math.sin(lat);
            X += x;
            Y += y;
            Z += z;
        }
        // The averaged vector is shorter than 1, but atan2 depends only on ratios, so its length
        // does not matter.
        X = X / total;
        Y = Y / total;
        Z = Z / total;
        // atan2 keeps the longitude within -180..180 and the latitude within -90..90 degrees.
        double Lon = Math.atan2(Y, X);
        double Hyp = Math.sqrt(X * X + Y * Y);
        double Lat = Math.atan2(Z, Hyp);
        return new LatLng(Lat * 180 / Math.PI, Lon * 180 / Math.PI);
    }



    /**
     * 自定义位置监听类
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * With a 1000 ms scan span, this can run once per fix until the client is stopped. The
         * StringBuffer only gathers text describing the fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //位置信息打印
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // The location-type branches only append descriptions and do not change what is drawn.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());// 单位度
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }

            //地图初始化打点，打点后停止定位
            if (isFirstLocation) {
                // The flag is cleared before drawing, so only the first callback reaches setMarker
                // and setUserMapCenter.
                isFirstLocation = false;
                setMarker(map);
                setUserMapCenter(map);
                // Stops the client started in initBaiduMap, ending further fixes once the markers
                // are placed.
                locationClient.stop();
            }
        }
    }

}
