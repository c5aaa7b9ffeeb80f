/*
 * Per-scan and per-window mappings used by the first-match pipeline, chosen by kind.
 */
package lambdas;

import android.bluetooth.le.ScanSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import scan.DeviceScan;

/**
 * Kind 4 gives a window's first value; kinds 6 and 7 mark a scan as a first match or a lost match.
 */
public final class IndexedFunction implements fn.Function {

    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 4:
                // The window ends after its first value.
                return Observable.wrap((ObservableSource) value).take(1);
            default:
                DeviceScan scan = (DeviceScan) value;
                // Copies the scan with only the callback type changed; any kind other than 4 and 6
                // gives MATCH_LOST.
                return new DeviceScan(scan.device, scan.rssi, scan.timestampNanos, scan.scanRecord, this.kind == 6 ? ScanSettings.CALLBACK_TYPE_FIRST_MATCH : ScanSettings.CALLBACK_TYPE_MATCH_LOST, scan.phyFlags);
        }
    }
}
