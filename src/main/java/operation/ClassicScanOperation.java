/*
 * Runs a legacy LE scan for each subscriber, turning every callback into a DeviceScan and emitting
 * it when the filter group accepts it.
 */
package operation;

import android.bluetooth.BluetoothAdapter;

import ble.AdapterWrapper;
import internal.FilterGroup;
import io.reactivex.Observable;
import rx.Stream;
import scan.DeviceScan;
import scan.ScanPair;

/**
 * A legacy scan while subscribed, giving the scans that the group matches.
 */
public final class ClassicScanOperation extends Stream {

    public ClassicScanOperation(AdapterWrapper adapter, ScanPair pair, FilterGroup group) {
        super(Observable.create(emitter -> {
            BluetoothAdapter.LeScanCallback callback = (device, rssi, scanRecord) -> {
                DeviceScan scan = pair.resultCreator.create(device, rssi, scanRecord);
                // The legacy API takes no filters, so matching happens here.
                if (group.matches(scan)) {
                    emitter.onNext(scan);
                }
            };
            adapter.startLegacyScan(callback);
            // Disposing stops this subscriber's scan, using the same callback.
            emitter.setCancellable(() -> adapter.stopLegacyScan(callback));
        }));
    }
}
