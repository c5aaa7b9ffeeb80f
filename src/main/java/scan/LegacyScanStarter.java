/*
 * Builds a FilteredScanOperation from settings and filters, with kind choosing one of two
 * strategies. Kind 0 hands the filters to the operation and always appends ScanModule's
 * callback-type transformer. Any other kind gives the operation an empty filter group plus the raw
 * filter array. It emulates the callback type only when that type is not all-matches and no real
 * filter is given; otherwise results pass through.
 */
package scan;

import ble.AdapterWrapper;
import ble.PassThroughTransformer;
import composite.CompositeOperation;
import internal.FilterGroup;
import model.ScanFilter;
import model.ScanSettings;
import operation.FilteredScanOperation;
import rx.Transformer;
import util.Logger;

import static android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;

public final class LegacyScanStarter implements ScanStarter {

    public final int kind;

    public final AdapterWrapper adapter;
    public final ScanPair scanPair;
    public final ScanModule strategy;
    public final SdkInfo sdkInfo;

    public LegacyScanStarter(AdapterWrapper adapterWrapper, ScanPair scanPair, ScanModule scanModule, SdkInfo sdkInfo, int kind) {
        this.kind = kind;
        this.adapter = adapterWrapper;
        this.scanPair = scanPair;
        this.strategy = scanModule;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public final CompositeOperation start(ScanSettings settings, ScanFilter... filters) {
        switch (this.kind) {
            case 0:
                return new CompositeOperation(new FilteredScanOperation(this.adapter, this.scanPair, this.sdkInfo, settings, new FilterGroup(filters), null), this.strategy.selectStrategy(settings.callbackType), 14, false);
            default:
                // Without real filters, the requested callback type is emulated and the scan itself uses the default one.
                boolean onlyEmpty = true;
                // An empty filter array leaves onlyEmpty true, so a call with no filters at all
                // counts as unfiltered.
                for (ScanFilter filter : filters) {
                    onlyEmpty &= filter.equals(ScanFilter.EMPTY);
                }
                Transformer transformer;
                if ((settings.callbackType != CALLBACK_TYPE_ALL_MATCHES) && onlyEmpty) {
                    Logger.debug("ScanSettings.callbackType != CALLBACK_TYPE_ALL_MATCHES but no (or only empty) filters are specified. Falling back to callbackType emulation.");
                    transformer = this.strategy.selectStrategy(settings.callbackType);
                    // The copy keeps scan mode, report delay, match mode, match count, the
                    // location check flag and the legacy flag, and drops only the callback type.
                    settings = new ScanSettings(settings.scanMode, settings.reportDelay, settings.matchMode, settings.matchCount, settings.checkLocationServices, settings.legacy);
                } else {
                    transformer = PassThroughTransformer.INSTANCE;
                }
                // The FilterGroup gets no filters here, and the original array goes to the
                // operation's last argument instead.
                ScanFilter[] noFilters = new ScanFilter[0];
                return new CompositeOperation(new FilteredScanOperation(this.adapter, this.scanPair, this.sdkInfo, settings, new FilterGroup(noFilters), filters), transformer, 14, false);
        }
    }
}
