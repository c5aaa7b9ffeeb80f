/*
 * Checks scan preconditions in a fixed order and throws a ScanException carrying the code of the
 * first check that fails: 2 for a missing adapter, 1 for a disabled adapter, 3 for missing
 * location permission, and 4 for disabled location services. ThrottledChecker runs it before its
 * own rate limit.
 */
package scan;

import ble.AdapterWrapper;
import ble.LocationStatus;
import error.ScanException;

/**
 * Throws a {@link ScanException} when the adapter or the location state does not allow scanning.
 */
public final class AdapterStateValidator implements StateCallback {

    public final AdapterWrapper adapter;
    public final LocationStatus locationState;

    public AdapterStateValidator(AdapterWrapper adapterWrapper, LocationStatus locationStatus) {
        this.adapter = adapterWrapper;
        this.locationState = locationStatus;
    }

    @Override
    public final void check(boolean requireService) {
        if (this.adapter.adapter == null) {
            throw new ScanException(2);
        }
        if (!this.adapter.isEnabled()) {
            throw new ScanException(1);
        }
        if (!this.locationState.isPermissionOk()) {
            throw new ScanException(3);
        }
        // Location services are checked only when the caller asks for it, while permission is
        // checked on every call.
        if (requireService && !this.locationState.isServiceEnabled()) {
            throw new ScanException(4);
        }
    }
}
