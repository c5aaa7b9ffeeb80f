// Stand-in for a callback of the BLE plug-in's device connector.
package com.signify.hue.flutterreactiveble.ble;

public interface c_2 {
  void a(Object value);
}
