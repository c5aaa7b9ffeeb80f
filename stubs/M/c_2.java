// Stand-in for the BLE library's listener.
package M;

public interface c_2 {
  void b();
}
