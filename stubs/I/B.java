// Stand-in for the BLE library's discovered-services result.
package I;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public final class B {
  public final List<BluetoothGattService> a;

  public B(List<BluetoothGattService> a) {
    this.a = a;
  }
}
