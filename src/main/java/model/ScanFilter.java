/*
 * Builds a platform ScanFilter once and reuses it both for the scanner and for matching a
 * DeviceScan in code.
 */
package model;

import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import scan.DeviceScan;

import java.util.UUID;

/**
 * A device name, address and service UUID to match, each null for any.
 */
public final class ScanFilter {

    /**
     * Has no criteria, so it matches every scan.
     */
    public static final ScanFilter EMPTY = new ScanFilter(null, null, null);

    public final android.bluetooth.le.ScanFilter platform;

    public ScanFilter(String deviceName, String deviceAddress, UUID serviceUuid) {
        // An address that is not a valid Bluetooth address makes the builder throw an
        // IllegalArgumentException.
        this.platform = new android.bluetooth.le.ScanFilter.Builder().setDeviceName(deviceName).setDeviceAddress(deviceAddress)
                .setServiceUuid(serviceUuid == null ? null : new ParcelUuid(serviceUuid)).build();
    }

    public final boolean matches(DeviceScan scan) {
        // Rebuilds a platform ScanResult from the scan so that the platform's own matching
        // applies.
        return this.platform.matches(new ScanResult(scan.device, scan.scanRecord.record, scan.rssi, scan.timestampNanos));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScanFilter && this.platform.equals(((ScanFilter) other).platform);
    }

    @Override
    public int hashCode() {
        return this.platform.hashCode();
    }
}
