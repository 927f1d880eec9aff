/*
 * Reads a last-known position once, in the constructor, and keeps it for the getters; nothing
 * listens for updates, so the position is whatever the providers last cached. Callers check
 * canGetLocation before reading latitude or longitude, because both getters read the stored
 * Location directly and it stays null when no fix was found.
 */
package com.velrirex.daidai.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/** The device's last known position from LocationManager (GPS first, then network), if any. */
public class TrackGPS {

    private Location location;

    public TrackGPS(Activity activity) {
        // Either fine or coarse permission is enough to go on; with neither, location stays null.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, and the loop returns at the first non-null fix, so the network
        // provider is asked only when GPS is disabled or has no cached fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    location = manager.getLastKnownLocation(provider);
                }
            } catch (SecurityException e) {
                // A provider that refuses access counts as no fix, and the loop moves on to the
                // next provider.
                location = null;
            }
            if (location != null) {
                return;
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
