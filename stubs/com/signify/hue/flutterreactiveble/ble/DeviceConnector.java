// Stand-in for the BLE plug-in's device connector: hands the value to its callback.
package com.signify.hue.flutterreactiveble.ble;

import rx.Source;
import rx.Stream;

public final class DeviceConnector {
  public static void a(b_2 callback, Object value) {
    callback.a(value);
  }

  public static void k(c_2 callback, Object value) {
    callback.a(value);
  }

  public static void w(c_2 callback, Object value) {
    callback.a(value);
  }

  public static void s(c_2 callback, Object value) {
    callback.a(value);
  }

  public static void r(b_2 callback, Object value) {
    callback.a(value);
  }

  public static boolean b(g_2 callback, Object value) {
    return callback.a(value);
  }

  public static boolean A(g_2 callback, Object value) {
    return callback.a(value);
  }

  public static Source p(f_2 callback, Stream upstream) {
    return callback.a(upstream);
  }
}
