// Stand-in for a callback of the BLE plug-in's connector and client, answering a test.
package com.signify.hue.flutterreactiveble.ble;

public interface i_2 {
  boolean a(Object value);
}
