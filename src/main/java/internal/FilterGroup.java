/*
 * Holds a set of scan filters for two uses: matching a DeviceScan in code, and handing the same
 * filters to the platform scanner.
 */
package internal;

import model.ScanFilter;
import scan.DeviceScan;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches a scan when any of its filters does, or when it has none.
 */
public final class FilterGroup {

    public final ScanFilter[] filters;

    public FilterGroup(ScanFilter... filters) {
        this.filters = filters;
    }

    public final boolean matches(DeviceScan scan) {
        for (ScanFilter filter : this.filters) {
            if (filter.matches(scan)) {
                return true;
            }
        }
        // This is reached only when no filter matched, so an empty group matches everything and a
        // non-empty one fails.
        return this.filters.length == 0;
    }

    public final List<android.bluetooth.le.ScanFilter> toPlatform() {
        List<android.bluetooth.le.ScanFilter> platform = new ArrayList<>();
        for (ScanFilter filter : this.filters) {
            platform.add(filter.platform);
        }
        return platform;
    }
}
