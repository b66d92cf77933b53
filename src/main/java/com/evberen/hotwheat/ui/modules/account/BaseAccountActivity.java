/*
 * Shared base for account screens: it fixes both system bars to mode 0 with light set to false and
 * offers location lookup. initLocation registers this activity as the listener and then starts
 * location. Each successful fix overwrites the coordinates and city, so subclasses see empty
 * strings until the first success arrives.
 */
package com.evberen.hotwheat.ui.modules.account;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.thirdparty.AMapHelper;

/**
 * 集中处理一部分共性
 */
public abstract class BaseAccountActivity extends BaseActivity implements AMapLocationListener {
    protected String mCity = "";
    protected String mLongitude = "";
    protected String mLatitude = "";

    public BaseAccountActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    protected final void initLocation(){
        // The listener is set before starting, so results reach this activity.
        AMapHelper.getInstance().setLocationListener(this);
        AMapHelper.getInstance().startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null)
            return;
        AMapHelper.printLocationInfo(location);
        // A failed fix leaves the previous values in place; coordinates are kept as strings.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mLongitude = String.valueOf(location.getLongitude());
            mLatitude = String.valueOf(location.getLatitude());
            mCity = location.getCity();
        }
    }
}
