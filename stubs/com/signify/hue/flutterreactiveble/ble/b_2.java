// Stand-in for a callback of the BLE plug-in's device connector.
package com.signify.hue.flutterreactiveble.ble;

public interface b_2 {
  void a(Object value);
}
