// Stand-in for a callback of the BLE plug-in's controller.
package com.signify.hue.flutterreactiveble;

public interface a_2 {
  void a(Object value);
}
