/*
 * Runs a platform LE scan for each subscriber. Settings are built for the device's API level, and
 * the group's filters go to the scanner. Every result, single or batched, becomes a DeviceScan
 * that must also pass the trailing filters before it is emitted. A scan failure ends the stream
 * with a ScanException holding the platform error code.
 */
package operation;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import ble.AdapterWrapper;
import error.ScanException;
import flutter.ble.plugin.CompatHelpers;
import internal.FilterGroup;
import io.reactivex.Observable;
import model.ScanFilter;
import model.ScanSettings;
import rx.Stream;
import scan.DeviceScan;
import scan.ScanPair;
import scan.SdkInfo;

import java.util.List;

/**
 * A platform scan while subscribed, with the group's filters given to the scanner and the trailing
 * filters, when not null, matched in code.
 */
public final class FilteredScanOperation extends Stream {

    public FilteredScanOperation(AdapterWrapper adapter, ScanPair pair, SdkInfo sdkInfo, ScanSettings settings, FilterGroup group, ScanFilter[] filters) {
        super(Observable.create(emitter -> {
            // Null means no trailing filters, and an empty group passes every scan.
            FilterGroup trailing = new FilterGroup(filters == null ? new ScanFilter[0] : filters);
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    DeviceScan scan = pair.resultCreator.create(callbackType, result, pair.connectableChecker.resolveType(result));
                    if (trailing.matches(scan)) {
                        emitter.onNext(scan);
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) {
                        // Batched results carry no callback type, so CALLBACK_TYPE_ALL_MATCHES is
                        // used.
                        onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // tryOnError drops the error if the subscriber has already disposed, instead
                    // of sending it to the global RxJava handler.
                    emitter.tryOnError(new ScanException(errorCode));
                }
            };
            android.bluetooth.le.ScanSettings.Builder builder = new android.bluetooth.le.ScanSettings.Builder()
                    .setScanMode(settings.scanMode).setReportDelay(settings.reportDelay);
            // Callback type, match mode and match count are set only on API 23 and later.
            if (sdkInfo.sdkVersion >= Build.VERSION_CODES.M) {
                builder.setCallbackType(settings.callbackType).setMatchMode(settings.matchMode).setNumOfMatches(settings.matchCount);
            }
            if (sdkInfo.sdkVersion >= Build.VERSION_CODES.O) {
                CompatHelpers.setLegacyScan(builder, settings.legacy);
            }
            adapter.startScan(group.toPlatform(), builder.build(), callback);
            // Stopping needs the same callback instance that started the scan.
            emitter.setCancellable(() -> adapter.stopScan(callback));
        }));
    }
}
