// Stand-in for the BLE library's names of standard services, characteristics and descriptors,
// keyed by the four hex digits of a UUID on the Bluetooth base UUID.
package T;

import java.util.Map;
import java.util.UUID;

public final class b_2 {
  /**
   * Only a few entries, where the library's tables list many standard UUIDs.
   */
  public static final Map<String, String> a =
      Map.of("1800", "Generic Access", "1801", "Generic Attribute", "180a", "Device Information", "180f", "Battery Service");
  public static final Map<String, String> b =
      Map.of("2a00", "Device Name", "2a01", "Appearance", "2a19", "Battery Level");
  public static final Map<String, String> c =
      Map.of("2901", "Characteristic User Description", "2902", "Client Characteristic Configuration");

  public static String a(UUID uuid) {
    String text = uuid.toString();
    return text.startsWith("0000") && text.endsWith("-0000-1000-8000-00805f9b34fb") ? text.substring(4, 8) : null;
  }
}
