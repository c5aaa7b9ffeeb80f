package scan;

import android.bluetooth.le.ScanResult;

/**
 * Gets the connectable type of a scan result.
 */
public final class ConnectableChecker {

    /**
     * Mode 0 turns the connectable check off; any other value turns it on.
     */
    public final int mode;

    public ConnectableChecker(int mode) {
        this.mode = mode;
    }

    /** Returns 1 when the mode ignores connectability, else 2 for connectable and 3 for other results. */
    public final int resolveType(ScanResult scanResult) {
        switch (this.mode) {
            case 0:
                return 1;
            default:
                // Platform isConnectable is consulted only when mode is nonzero.
                if (scanResult.isConnectable()) {
                    return 2;
                }
                return 3;
        }
    }
}
