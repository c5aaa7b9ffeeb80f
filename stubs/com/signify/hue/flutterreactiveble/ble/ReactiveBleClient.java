// Stand-in for the BLE plug-in's client: hands the value to its callback.
package com.signify.hue.flutterreactiveble.ble;

public final class ReactiveBleClient {
  public static boolean e(i_2 callback, Object value) {
    return callback.a(value);
  }

  public static void K(g_2 callback, Object value) {
    callback.a(value);
  }

  public static void L(g_2 callback, Object value) {
    callback.a(value);
  }
}
