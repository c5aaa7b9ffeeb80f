// Stand-in for one of the BLE library's state values.
package R;

public class e_2 extends d_2 {
}
