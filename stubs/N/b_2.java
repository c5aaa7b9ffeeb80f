// Stand-in for the BLE library's log formatting of addresses and UUIDs.
package N;

import java.util.UUID;

public final class b_2 {
  public static String c(String address) {
    return "PERIPHERAL ADDRESS: " + address;
  }

  public static String d(UUID uuid) {
    return uuid.toString();
  }
}
