/*
 * Builds DeviceScan values from both platform scan APIs, wrapping the advertisement in
 * ScanRecordData.
 */
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import model.ScanRecordData;
import scan.DeviceScan;

/**
 * Makes a {@link DeviceScan} from a scan callback's data.
 */
public final class ResultCreator {

    /** A legacy result: callback type all matches, connectable type 1. */
    public final DeviceScan create(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The legacy callback gives no timestamp, so the time of creation is used, on the
        // since-boot clock that ScanResult timestamps also use.
        return new DeviceScan(device, rssi, SystemClock.elapsedRealtimeNanos(), new ScanRecordData(ScanRecord.parseFromBytes(scanRecord)), ScanSettings.CALLBACK_TYPE_ALL_MATCHES, 1);
    }

    public final DeviceScan create(int callbackType, ScanResult result, int connectableType) {
        // The caller supplies the callback and connectable types; the rest comes from the result.
        return new DeviceScan(result.getDevice(), result.getRssi(), result.getTimestampNanos(), new ScanRecordData(result.getScanRecord()), callbackType, connectableType);
    }
}
