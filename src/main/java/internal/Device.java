/*
 * Holds a platform BluetoothDevice; DeviceProvider keeps one per address.
 */
package internal;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned device, one per address.
 */
public final class Device {

    public final BluetoothDevice bluetoothDevice;

    public Device(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }
}
