// Stand-in for the BLE plug-in's status handler: hands the value to its callback.
package com.signify.hue.flutterreactiveble.channelhandlers;

public final class BleStatusHandler {
  public static void e(a_2 callback, Object value) {
    callback.a(value);
  }
}
