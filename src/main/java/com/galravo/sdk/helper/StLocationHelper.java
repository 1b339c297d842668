/*
 * Wraps an AMap location client to get a single-shot position fix with address resolution,
 * delivered to an ILocationListener. A caller builds it with config, registers a listener with
 * addListener, then calls init and start. init hands the current listener to the client, so
 * addListener must come first or the client gets none. start only begins locating once init has
 * created the client; otherwise it runs init and returns without starting. The isLocating flag is
 * set by start and cleared by stop.
 */
package com.galravo.sdk.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.galravo.sdk.listener.ILocationListener;
import com.galravo.sdk.listener.IStLocationListener;

public class StLocationHelper {


    private Context mContext;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private IStLocationListener mAmapLocationListener;
    private boolean isLocating;

    public boolean isLocating() {
        return isLocating;
    }

    private StLocationHelper(Context context) {
        this.mContext = context;
    }

    public static StLocationHelper config(Context context) {
        return new StLocationHelper(context);
    }

    /**
     * Get the default location options
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        /**
         * high accuracy mode
         */
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * do not prefer gps positioning
         */
        mOption.setGpsFirst(false);
        /**
         * whether to return the address information
         */
        mOption.setNeedAddress(true);

        // One-shot mode, so the client delivers a single fix instead of periodic updates.
        mOption.setOnceLocation(true);

        mOption.setOnceLocationLatest(true);

        // This setter is static, so the HTTP protocol choice applies to the AMap location library
        // as a whole, not only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        /**
         * sensor disabled
         */
        mOption.setSensorEnable(false);
        /**
         * wifi scanning allowed
         */
        mOption.setWifiScan(true);

        mOption.setLocationCacheEnable(true);

        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * Set location listener
     */
    public StLocationHelper addListener(ILocationListener iLocationListener) {
        // The anonymous subclass only forwards to IStLocationListener, which converts each
        // AMapLocation into an StLocationInfo for iLocationListener. Calling addListener again
        // replaces the stored listener, but this has an effect only before init passes it to the
        // client.
        mAmapLocationListener = new IStLocationListener(iLocationListener) {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
            }
        };
        return this;
    }

    /**
     * init location
     */
    public StLocationHelper init() {
        try {
            // Privacy agreement and display are reported to the AMap SDK before the client is
            // constructed, since the client checks this consent when it is created.
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            // Uses the application context so that the client does not keep an Activity passed to
            // config.
            locationClient = new AMapLocationClient(mContext.getApplicationContext());
            locationOption = getDefaultOption();
            //add options
            locationClient.setLocationOption(locationOption);
            //set listener
            locationClient.setLocationListener(mAmapLocationListener);

            locationClient.setLocationOption(locationOption);

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the listener, if one was added, still gets a callback, with a freshly
            // constructed AMapLocation instead of a real fix.
            if (mAmapLocationListener != null) {
                mAmapLocationListener.onLocationChanged(new AMapLocation(""));
            }
        }
        return this;
    }

    /**
     * Start location; if the client is not yet created, only initialises it
     */
    public void start() {
        try {
            if (locationClient != null) {
                //Start the client positioning
                locationClient.startLocation();
                isLocating = true;
            } else {
                // With no client yet, this call only initialises; the caller must call start again
                // to actually begin locating.
                init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * end location
     */
    public void stop() {
        try {
            // Without a client there is nothing to stop, and isLocating keeps its previous value.
            if (locationClient != null) {
                /**
                 * stop location
                 */
                locationClient.stopLocation();
                isLocating = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
