/*
 * Tests the checks run before a scan starts. AdapterStateValidator throws a ScanException whose
 * reason is the first unmet condition. ThrottledChecker runs the validator and also limits how
 * often scans may start. Both are driven through StateCallback.check, with Robolectric shadows
 * toggling the adapter, the location permission and the location service.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import ble.AdapterWrapper;
import ble.LocationStatus;
import error.ScanException;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreconditionsTest {

    final Application context = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    final AdapterStateValidator validator = new AdapterStateValidator(new AdapterWrapper(adapter), new LocationStatus(context));

    /**
     * Passes only if check throws a ScanException with exactly this reason.
     */
    static void assertReason(int reason, StateCallback callback, boolean requireService) {
        try {
            callback.check(requireService);
            fail("no ScanException");
        } catch (ScanException e) {
            assertEquals(reason, e.reason);
        }
    }

    void allowScanning() {
        shadowOf(adapter).setEnabled(true);
        shadowOf(context).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @Test
    public void validatorTellsTheFirstReasonThatStopsAScan() {
        // Order of reasons: a missing adapter gives 2 before its state is looked at, a disabled
        // adapter gives 1, and a missing location permission gives 3.
        assertReason(2, new AdapterStateValidator(new AdapterWrapper(null), new LocationStatus(context)), false);
        shadowOf(adapter).setEnabled(false);
        assertReason(1, validator, false);
        shadowOf(adapter).setEnabled(true);
        assertReason(3, validator, false);
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        // With location services off, check(false) passes and only check(true) fails with 4, so
        // the service is needed only when requireService is set.
        validator.check(false);
        assertReason(4, validator, true);
        allowScanning();
        validator.check(true);
    }

    @Test
    public void throttleAllowsFiveStartsIn30Seconds() {
        ThrottledChecker checker = new ThrottledChecker(validator, Schedulers.computation());
        // The wrapped validator still runs first, so a disabled adapter gives reason 1 through the
        // throttle.
        assertReason(1, checker, false);
        allowScanning();
        for (int i = 0; i < 5; i++) {
            checker.check(false);
        }
        // timestamps[0] holds the oldest of the five starts. A sixth start within 30 s is refused
        // with the throttle's own reason and a retry date 30000 ms after that oldest start.
        long oldest = checker.timestamps[0];
        try {
            checker.check(false);
            fail("sixth start allowed");
        } catch (ScanException e) {
            assertEquals(2147483646, e.reason);
            assertEquals(oldest + 30000, e.retryDate.getTime());
        }
        // Moving the oldest start back 30 s ages it out of the window, so a start is allowed
        // again.
        checker.timestamps[0] -= 30000;
        checker.check(false);
    }
}
