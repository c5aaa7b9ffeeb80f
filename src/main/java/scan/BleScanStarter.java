/*
 * Builds the scan operation for a settings object. A ClassicScanOperation over the adapter, result
 * pair and filters is joined with a chain that first emulates the scan mode and then applies the
 * transformer ScanModule picks for the callback type. Scan-mode emulation splits a 5 second period
 * into scan time and rest time. Modes other than opportunistic, low power and balanced pass
 * through unchanged.
 */
package scan;

import ble.AdapterWrapper;
import ble.PassThroughTransformer;
import composite.CompositeOperation;
import internal.FilterGroup;
import model.ScanFilter;
import model.ScanSettings;
import operation.ClassicScanOperation;
import util.Logger;

import java.util.concurrent.TimeUnit;

import static android.bluetooth.le.ScanSettings.SCAN_MODE_BALANCED;
import static android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;
import static android.bluetooth.le.ScanSettings.SCAN_MODE_OPPORTUNISTIC;

/**
 * Starts scans whose scan mode and callback type are emulated by transformers.
 */
public final class BleScanStarter implements ScanStarter {

    public final AdapterWrapper adapter;
    public final ScanPair scanPair;
    public final ScanModule strategy;

    public BleScanStarter(AdapterWrapper adapterWrapper, ScanPair scanPair, ScanModule scanModule) {
        this.adapter = adapterWrapper;
        this.scanPair = scanPair;
        this.strategy = scanModule;
    }

    @Override
    public final CompositeOperation start(ScanSettings settings, ScanFilter... filters) {
        Object scanModeEmulation;
        int scanMode = settings.scanMode;
        ScanModule scanModule = this.strategy;
        // getClass() throws a NullPointerException here if no ScanModule was given, before any
        // operation is built.
        scanModule.getClass();
        // Opportunistic and low power scan 500 ms with 4500 ms rest, balanced scans 2500 ms with
        // 2500 ms rest, and other modes pass through.
        switch (scanMode) {
            case SCAN_MODE_OPPORTUNISTIC:
                Logger.warn("Cannot emulate opportunistic scan mode since it is OS dependent - fallthrough to low power");
                // falls through to low power
            case SCAN_MODE_LOW_POWER:
                // Rest time is the 5000 ms period minus the scan time, clamped at zero, so 5000 -
                // 500 gives 4500 ms here.
                scanModeEmulation = new ScanStrategyObservable(scanModule, 500, Math.max(TimeUnit.SECONDS.toMillis(5L) - 500, 0L));
                break;
            case SCAN_MODE_BALANCED:
                scanModeEmulation = new ScanStrategyObservable(scanModule, 2500, Math.max(TimeUnit.SECONDS.toMillis(5L) - 2500, 0L));
                break;
            default:
                scanModeEmulation = PassThroughTransformer.INSTANCE;
                break;
        }
        // The inner CompositeOperation chains mode emulation with callback-type emulation, and the
        // outer one attaches that chain to the classic scan operation.
        return new CompositeOperation(new ClassicScanOperation(this.adapter, this.scanPair, new FilterGroup(filters)), new CompositeOperation(scanModeEmulation, this.strategy.selectStrategy(settings.callbackType), 15, false), 14, false);
    }
}
