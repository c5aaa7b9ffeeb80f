/*
 * An immutable scan result whose device comes from DeviceProvider, so results for one address
 * share a Device.
 */
package model;

import internal.Device;

/**
 * A scan result for the app, with its device looked up by address.
 */
public final class DeviceScanResult {

    public final Device device;
    public final int rssi;
    public final long timestampNanos;
    /**
     * Copied from the scan, for example 1 for CALLBACK_TYPE_ALL_MATCHES.
     */
    public final int callbackType;
    public final ScanRecordData scanRecord;
    public final int connectableType;

    public DeviceScanResult(Device device, int rssi, long timestampNanos, int callbackType, ScanRecordData scanRecord, int connectableType) {
        this.device = device;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
        this.connectableType = connectableType;
    }
}
