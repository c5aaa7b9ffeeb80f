// Stand-in for the BLE library's connection state: h the printer, i the gatt.
package O;

import android.bluetooth.BluetoothGatt;

import N.c_2;

public final class b_2 {
  public final c_2 h;
  public final BluetoothGatt i;

  public b_2(c_2 h, BluetoothGatt i) {
    this.h = h;
    this.i = i;
  }
}
