/*
 * Keeps the most recent device location from the network or GPS provider. register needs fine or
 * coarse location permission; it picks a provider, seeds the cache from that provider's last known
 * fix and subscribes the inner listener, which replaces the cache on each update. getLocation
 * returns the cache, which stays null until some fix arrives. unRegister stops the updates.
 */
package com.galravo.base.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

public class StLocationHelper {

    /**
     * Passed to requestLocationUpdates as the minimum distance in metres; MIN_TIME is the minimum
     * interval in milliseconds, ten minutes.
     */
    private static final long MIN_DISTANCE = 10;
    private static final long MIN_TIME = 10 * 60 * 1000;

    private Context mContext;
    private LocationManager mLocationManager;
    private Location currentLocation;

    public StLocationHelper(Context context) {
        this.mContext = context;
        this.mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private String getAvailableProvider() {
        // Only enabled providers are listed. Network is preferred when both are enabled; with
        // neither, null is returned and register subscribes nothing.
        List<String> providers = this.mLocationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
    }

    public Location getLocation() {
        return this.currentLocation;
    }

    public void register() {
        // Either permission is enough; if neither is granted, register returns without reading or
        // subscribing.
        if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            String provider = getAvailableProvider();
            if (provider != null) {
                Location location = this.mLocationManager.getLastKnownLocation(provider);
                // A null last known fix keeps the previous cache instead of clearing it.
                this.currentLocation = location == null ? currentLocation : location;
                this.mLocationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this.mLocationListener);
            }
        }
    }

    public void unRegister() {
        if (this.mLocationManager != null) {
            this.mLocationManager.removeUpdates(this.mLocationListener);
        }
    }

    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            // As in register, a null location leaves the earlier fix in place.
            currentLocation = location == null ? currentLocation : location;
        }
    };
}
