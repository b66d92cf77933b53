/*
 * Process-wide singleton around one AMap location client. initClient records privacy consent,
 * creates the client and applies getDefaultOption. The listener, start and stop methods delegate
 * to mClient, which stays null until initClient has run, so it must be called first.
 * getDefaultOption builds a single-shot, high-accuracy request with address lookup.
 * printLocationInfo turns a result into newline-separated debug log lines, but only when logging
 * is enabled.
 */
package com.evberen.hotwheat.components.thirdparty;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalnoza.kommon.util.KLog;

public class AMapHelper {
    /**
     * Ends each field line in printLocationInfo's output.
     */
    public static final char SEPARATOR = '\n';
    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which happens on the
     * first getInstance call, and class initialisation makes that creation happen once.
     */
    public static AMapHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AMapHelper(){
    }

    /**
     * Null until initClient; each initClient call replaces it with a new client.
     */
    private AMapLocationClient mClient;
    public void initClient(Context context) {
        // The SDK starts only once the privacy consent is recorded; initClient runs after the user agreed.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mClient = new AMapLocationClient(context);
        } catch (Exception e) {
            // The client constructor can throw a checked exception; wrapping it in an unchecked
            // one lets initClient fail loudly without callers having to catch it.
            throw new IllegalStateException(e);
        }
        // The option is applied before any startLocation, so the first request already uses these
        // settings.
        AMapLocationClientOption option = getDefaultOption();
        mClient.setLocationOption(option);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mClient.setLocationListener(listener);
    }

    public void removeLocationListener(AMapLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public void startLocation() {
        mClient.startLocation();
    }

    public void stopLocation() {
        mClient.stopLocation();
    }


    /**
     * Static and returns a new option object on each call, so it can be used without the
     * singleton.
     */
    public static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        // 30000 ms, that is a 30-second network timeout.
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(3000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This is a static call, so it sets the protocol at class level rather than only on
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true);//可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true);//可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    public static void printLocationInfo(AMapLocation location) {
        // Returns before building any string when logging is off.
        if(!KLog.getLogEnable()) {
            return;
        }
        if (location != null) {
            // 10 is only the initial capacity; the builder grows as the lines are appended.
            StringBuilder sb = new StringBuilder(10);
            // Error code 0 is the success branch. Any other code logs the code, error info and
            // detail as a warning instead.
            if (location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                sb.append("纬度:").append(location.getLatitude()).append(SEPARATOR);//获取纬度
                sb.append("经度:").append(location.getLongitude()).append(SEPARATOR);//获取经度
                sb.append("精度:").append(location.getAccuracy()).append(SEPARATOR);//获取精度信息
                sb.append("海拔:").append(location.getAltitude()).append(SEPARATOR);//获取高程
                sb.append("速度:").append(location.getSpeed()).append(SEPARATOR);// 获取速度
                sb.append("方向角:").append(location.getBearing()).append(SEPARATOR);//方向角
                sb.append("室内定位建筑物Id:").append(location.getBuildingId()).append(SEPARATOR);//获取室内定位建筑物Id
                sb.append("室内定位楼层:").append(location.getFloor()).append(SEPARATOR);//获取室内定位楼层
                sb.append("地址描述:").append(location.getAddress()).append(SEPARATOR); //获取地址描述
                sb.append("国家:").append(location.getCountry()).append(SEPARATOR);
                sb.append("省:").append(location.getProvince()).append(SEPARATOR);//省信息
                sb.append("城市:").append(location.getCity()).append(SEPARATOR);//城市信息
                sb.append("城区:").append(location.getDistrict()).append(SEPARATOR);//城区信息
                sb.append("街道:").append(location.getStreet()).append(SEPARATOR);//街道信息
                sb.append("街道门牌号:").append(location.getStreetNum()).append(SEPARATOR);//门牌号
                sb.append("城市编码:").append(location.getCityCode()).append(SEPARATOR);//城市编码
                sb.append("区域编码:").append(location.getAdCode()).append(SEPARATOR);//区域编码
                sb.append("当前位置POI名称:").append(location.getPoiName()).append(SEPARATOR);//获取当前位置所处POI的名称
                sb.append("当前位置所处AOI名称:").append(location.getAoiName()).append(SEPARATOR);//获取当前位置所处AOI的名称
                sb.append("设备当前 GPS 状态:").append(location.getGpsAccuracyStatus()).append(SEPARATOR);//设备当前的 GPS 状态
                sb.append("定位来源:").append(location.getLocationType()).append(SEPARATOR);//定位类型
                sb.append("定位信息描述:").append(location.getLocationDetail()).append(SEPARATOR);//定位信息描述
                KLog.d("#######定位成功====: "+ sb.toString());



            } else {
                sb.append("错误码:").append(location.getErrorCode()).append(SEPARATOR);
                sb.append("错误信息:").append(location.getErrorInfo()).append(SEPARATOR);
                sb.append("错误描述:").append(location.getLocationDetail()).append(SEPARATOR);
                KLog.w("#######定位失败#######" + sb.toString());
            }
        } else {
            // A null location is also logged as a failure.
            KLog.w("#######定位失败#######", "loc is null");
        }
    }

    private static final class InstanceHolder {
        private static final AMapHelper INSTANCE = new AMapHelper();
    }
}
