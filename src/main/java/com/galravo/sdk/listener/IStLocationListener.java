/*
 * Adapts AMap location callbacks to the SDK's ILocationListener. Each AMapLocation is copied into
 * an StLocationInfo holding address, province, city and district, and passed on. The wrapped
 * listener is fixed at construction and called once for every callback.
 */
package com.galravo.sdk.listener;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.galravo.sdk.entity.StLocationInfo;

/**
 * GaoDe location listener
 */
public abstract class IStLocationListener implements AMapLocationListener {
    private ILocationListener mILocationListener;

    public IStLocationListener(ILocationListener locationListener) {
        this.mILocationListener = locationListener;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        amapLocation.getLatitude();
        amapLocation.getLongitude();
        String address = amapLocation.getAddress();

        StringBuilder mLocationLog = new StringBuilder();
        StLocationInfo mLocationInfo = new StLocationInfo();
        // A province, city and city-code summary is logged at error level under the tag location
        // before the conversion.
        mLocationLog.append("province = ").append(amapLocation.getProvince()).append(",");
        mLocationLog.append("city = ").append(amapLocation.getCity()).append(",");
        mLocationLog.append("citycode = ").append(amapLocation.getCityCode()).append("");
        Log.e("location", mLocationLog.toString());
        mLocationInfo.setDetailLocation(address)
                .setProvince(amapLocation.getProvince())
                .setCity(amapLocation.getCity())
                .setDistrict(amapLocation.getDistrict());
        // Called for every callback, including the placeholder location that StLocationHelper
        // sends when its init fails; mILocationListener must be non-null here.
        mILocationListener.onReceiveLocation(mLocationInfo);
    }
}
