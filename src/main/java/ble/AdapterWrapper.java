/*
 * Wraps a BluetoothAdapter so scans start and stop through one object, in both the legacy LE
 * callback form and the BluetoothLeScanner form.
 */
package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * The Bluetooth adapter; {@link #adapter} is null on a device without one.
 */
public final class AdapterWrapper {

    /**
     * Every method dereferences it, so callers must check for null before using them.
     */
    public final BluetoothAdapter adapter;

    public AdapterWrapper(BluetoothAdapter bluetoothAdapter) {
        this.adapter = bluetoothAdapter;
    }

    public final boolean isEnabled() {
        return this.adapter.isEnabled();
    }

    public final void startLegacyScan(BluetoothAdapter.LeScanCallback callback) {
        this.adapter.startLeScan(callback);
    }

    public final void stopLegacyScan(BluetoothAdapter.LeScanCallback callback) {
        this.adapter.stopLeScan(callback);
    }

    public final void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        this.adapter.getBluetoothLeScanner().startScan(filters, settings, callback);
    }

    /**
     * The platform finds the scan to stop by its callback, so pass the same instance that was
     * given to startScan.
     */
    public final void stopScan(ScanCallback callback) {
        this.adapter.getBluetoothLeScanner().stopScan(callback);
    }
}
