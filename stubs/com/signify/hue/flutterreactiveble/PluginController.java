// Stand-in for the BLE plug-in's controller: hands the value to its callback.
package com.signify.hue.flutterreactiveble;

public final class PluginController {
  public static void A(b_2 callback, Object value) {
    callback.a(value);
  }

  public static void k(b_2 callback, Object value) {
    callback.a(value);
  }

  public static void z(c_2 callback, Object value) {
    callback.a(value);
  }

  public static void j(b_2 callback, Object value) {
    callback.a(value);
  }

  public static void e(d_2 callback, Object value) {
    callback.a(value);
  }

  public static void x(a_2 callback, Object value) {
    callback.a(value);
  }

  public static void i(d_2 callback, Object value) {
    callback.a(value);
  }

  public static void h(c_2 callback, Object value) {
    callback.a(value);
  }

  public static void v(e_2 callback, Object value) {
    callback.a(value);
  }

  public static void t(e_2 callback, Object value) {
    callback.a(value);
  }

  public static void o(a_2 callback, Object value) {
    callback.a(value);
  }

  public static void c(b_2 callback, Object value) {
    callback.a(value);
  }

  public static void q(d_2 callback, Object value) {
    callback.a(value);
  }
}
