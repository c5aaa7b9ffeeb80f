/*
 * Reports whether the app holds a location permission and whether the device's location service is
 * switched on.
 */
package ble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * The location permission and service state that scanning needs.
 */
public final class LocationStatus {

    public final Context context;

    public LocationStatus(Context context) {
        this.context = context;
    }

    public final boolean isPermissionOk() {
        // Either fine or coarse location is enough; fine is checked first.
        return this.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || this.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isServiceEnabled() {
        // Reads the system location switch, independent of the permission check.
        return ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
    }
}
