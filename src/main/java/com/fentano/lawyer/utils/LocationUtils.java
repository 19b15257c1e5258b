/*
 * Lazily created process-wide singleton over LocationManager. showLocation fills the cached
 * location from each enabled provider's last fix and registers one shared listener with every such
 * provider. From then on, that listener overwrites the cache whenever a new fix arrives. Updates
 * stay active until removeLocationUpdatesListener unregisters the listener from all providers at
 * once.
 */
package com.fentano.lawyer.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * 定位：取最近一次位置并监听更新
 */
public class LocationUtils {

    private static LocationUtils instance;
    private LocationManager locationManager;
    private Location location;
    private LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
        }
    };

    /**
     * The application context is taken, so the long-lived singleton keeps no reference to an
     * Activity.
     */
    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * @return 当前位置，未授权或无定位时为null
     */
    public Location showLocation() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    location = last;
                }
                // Asks for updates no more often than every 60000 ms and only after a move of 10
                // metres.
                locationManager.requestLocationUpdates(provider, 60000, 10, listener);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(listener);
    }
}
