// Stand-in for the BLE library's state value.
package R;

public class d_2 {
}
