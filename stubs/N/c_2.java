// Stand-in for the BLE library's services printer; a(int) names the set property bits.
package N;

public final class c_2 {
  static final String[] NAMES = {
    "BROADCAST", "READ", "WRITE_NO_RESPONSE", "WRITE", "NOTIFY", "INDICATE", "SIGNED_WRITE", "EXTENDED_PROPS"
  };

  public final c_2 a = this;

  public String a(int properties) {
    StringBuilder names = new StringBuilder("[");
    for (int bit = 0; bit < NAMES.length; bit++) {
      if ((properties & (1 << bit)) != 0) names.append(names.length() > 1 ? " " : "").append(NAMES[bit]);
    }
    return names.append("]").toString();
  }
}
