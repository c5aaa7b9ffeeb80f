// Stand-in for a callback of the BLE plug-in's device connector that transforms a stream.
package com.signify.hue.flutterreactiveble.ble;

import rx.Source;
import rx.Stream;

public interface f_2 {
  Source a(Stream upstream);
}
