// Stand-in for a callback of the BLE plug-in's status handler.
package com.signify.hue.flutterreactiveble.channelhandlers;

public interface a_2 {
  void a(Object value);
}
