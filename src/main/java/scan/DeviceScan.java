/*
 * Holds one scan report in final fields: the device, signal strength, timestamp in nanoseconds,
 * parsed scan record, data status and PHY flags. ScanResultMapper copies these into a
 * DeviceScanResult whose device it looks up by address.
 */
package scan;

import android.bluetooth.BluetoothDevice;

import model.ScanRecordData;

/**
 * A scanned Bluetooth device with the data of its scan.
 */
public final class DeviceScan {

    public final BluetoothDevice device;
    public final int rssi;
    public final long timestampNanos;
    public final ScanRecordData scanRecord;
    public final int dataStatus;
    public final int phyFlags;

    public DeviceScan(BluetoothDevice bluetoothDevice, int rssi, long timestampNanos, ScanRecordData scanRecord, int dataStatus, int phyFlags) {
        this.device = bluetoothDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.scanRecord = scanRecord;
        this.dataStatus = dataStatus;
        this.phyFlags = phyFlags;
    }
}
