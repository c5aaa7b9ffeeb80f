/*
 * Tests scan setup end to end against Robolectric's Bluetooth shadows. BleScanStarter uses the
 * adapter's LeScanCallback and LegacyScanStarter uses the BluetoothLeScanner. Each returns a
 * CompositeOperation whose first part is the scan stream and whose second is the transformer that
 * run applies to it. Fake advertisements come from record. The tests check filtering done natively
 * or in Java, callback-type emulation, scan failures, ScanFilter matching, ScanResultMapper's one
 * device per address, and which starter ScanStarterProvider builds.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import ble.AdapterWrapper;
import ble.ResultCreator;
import composite.CompositeOperation;
import error.ScanException;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import model.DeviceScanResult;
import model.ScanFilter;
import model.ScanSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import rx.Stream;
import rx.Transformer;
import util.DeviceProvider;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * The 16-bit UUID 0x180f on the Bluetooth base UUID, the same one every record below
     * advertises.
     */
    static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    final AdapterWrapper wrapper = new AdapterWrapper(adapter);
    final ScanPair pair = new ScanPair(new ResultCreator(), new ConnectableChecker(1));
    /**
     * Only scan mode 2 is used here, and it keeps the upstream subscribed, so this clock never
     * needs advancing.
     */
    final ScanModule module = new ScanModule(new TestScheduler());

    {
        shadowOf(adapter).setEnabled(true);
    }

    /** Flags, the complete local name and one 16-bit service UUID. */
    static byte[] record(String name, int uuid16) {
        // Layout: a 3-byte flags structure, then a name structure of length byte, type 9 and the
        // name, then a 4-byte structure of length byte, type 3 and the UUID low byte first. "Lamp"
        // gives 3 + 2 + 4 + 4 = 13 bytes. Each length byte counts the type byte plus the data, and
        // the name's char count is used as its byte count, so names must be ASCII.
        byte[] bytes = new byte[3 + 2 + name.length() + 4];
        System.arraycopy(new byte[] {2, 1, 6, (byte) (name.length() + 1), 9}, 0, bytes, 0, 5);
        System.arraycopy(name.getBytes(), 0, bytes, 5, name.length());
        System.arraycopy(new byte[] {3, 3, (byte) uuid16, (byte) (uuid16 >> 8)}, 0, bytes, 5 + name.length(), 4);
        return bytes;
    }

    BluetoothDevice device(int n) {
        return adapter.getRemoteDevice("00:11:22:33:44:0" + n);
    }

    ScanResult result(int n, String name) {
        // A platform ScanResult for device n with RSSI -40 and timestamp 5, advertising the
        // battery UUID.
        return new ScanResult(device(n), ScanRecord.parseFromBytes(record(name, 0x180f)), -40, 5L);
    }

    static TestObserver<DeviceScan> run(CompositeOperation setup) {
        // setup.first is the source stream and setup.second the transformer; the result is
        // subscribed at once.
        return Observable.wrap(((Transformer) setup.second).transform((Stream) setup.first)).test();
    }

    ShadowBluetoothLeScanner.ScanParams lastScan() {
        // The shadow lists only scans still running, and the newest one started is last.
        List<ShadowBluetoothLeScanner.ScanParams> scans = shadowOf(adapter.getBluetoothLeScanner()).getActiveScans();
        return scans.get(scans.size() - 1);
    }

    @Test
    public void legacyScanGivesMatchingResultsAndStopsOnDispose() {
        // A mode 2 scan filtered by name only: of the Lamp and Fan advertisements only Lamp's is
        // emitted, with the callback's RSSI and with dataStatus and phyFlags of 1.
        TestObserver<DeviceScan> scans = run(new BleScanStarter(wrapper, pair, module)
                .start(new ScanSettings(2, 0, 1, 3, false, false), new ScanFilter("Lamp", null, null)));
        BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getSingleLeScanCallback();
        callback.onLeScan(device(1), -50, record("Lamp", 0x180f));
        callback.onLeScan(device(2), -60, record("Fan", 0x180f));
        DeviceScan scan = scans.assertValueCount(1).values().get(0);
        assertEquals("00:11:22:33:44:01", scan.device.getAddress());
        assertEquals(-50, scan.rssi);
        assertEquals(1, scan.dataStatus);
        assertEquals(1, scan.phyFlags);
        assertEquals("Lamp", scan.scanRecord.record.getDeviceName());
        // Disposing the subscriber must stop the scan, which the shadow shows as no LeScanCallback
        // left.
        scans.dispose();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void platformScanGetsNativeFiltersAndSettings() {
        ScanFilter filter = new ScanFilter("Lamp", null, null);
        // Kind 0 hands the filter's platform form to the scanner, and the native ScanSettings
        // carry mode 2, two matches and the legacy flag.
        TestObserver<DeviceScan> scans = run(new LegacyScanStarter(wrapper, pair, module, new SdkInfo(35), 0)
                .start(new ScanSettings(2, 1, 0, 1, 2, false, true), filter));
        ShadowBluetoothLeScanner.ScanParams params = lastScan();
        assertEquals(List.of(filter.platform), params.scanFilters());
        assertEquals(2, params.scanSettings().getScanMode());
        assertEquals(2, params.scanSettings().getNumOfMatches());
        assertTrue(params.scanSettings().getLegacy());
        params.scanCallback().onScanResult(1, result(1, "Lamp"));
        DeviceScan scan = scans.assertValueCount(1).values().get(0);
        assertEquals(1, scan.dataStatus);
        // phyFlags read 2 for a platform result, against 1 on the LeScanCallback path.
        assertEquals(2, scan.phyFlags);
        scans.dispose();
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    @Test
    public void filtersMatchedInCodeWhenNativeScanHasNone() {
        // Kind 1 starts the native scan without filters, so the name filter runs in Java and drops
        // the Fan result.
        TestObserver<DeviceScan> scans = run(new LegacyScanStarter(wrapper, pair, module, new SdkInfo(35), 1)
                .start(new ScanSettings(2, 0, 1, 3, false, false), new ScanFilter("Lamp", null, null)));
        ShadowBluetoothLeScanner.ScanParams params = lastScan();
        assertTrue(params.scanFilters().isEmpty());
        params.scanCallback().onScanResult(1, result(1, "Lamp"));
        params.scanCallback().onScanResult(1, result(2, "Fan"));
        scans.assertValueCount(1);
    }

    @Test
    public void callbackTypeEmulatedOnlyWithoutRealFilters() {
        // Kind 1 with callback type 2: with no filter, or only EMPTY, the scanner is asked for
        // type 1 and first match is emulated, stamping dataStatus 2. With a real filter, type 2
        // goes straight to the scanner.
        LegacyScanStarter starter = new LegacyScanStarter(wrapper, pair, module, new SdkInfo(35), 1);
        ScanSettings firstMatch = new ScanSettings(2, 2, 0, 1, 3, false, false);
        TestObserver<DeviceScan> scans = run(starter.start(firstMatch));
        assertEquals(1, lastScan().scanSettings().getCallbackType());
        lastScan().scanCallback().onScanResult(1, result(1, "Lamp"));
        assertEquals(2, scans.values().get(0).dataStatus);
        run(starter.start(firstMatch, ScanFilter.EMPTY));
        assertEquals(1, lastScan().scanSettings().getCallbackType());
        run(starter.start(firstMatch, new ScanFilter(null, null, BATTERY)));
        assertEquals(2, lastScan().scanSettings().getCallbackType());
    }

    @Test
    public void failedPlatformScanEndsWithScanException() {
        TestObserver<DeviceScan> scans = run(new LegacyScanStarter(wrapper, pair, module, new SdkInfo(35), 0)
                .start(new ScanSettings(2, 0, 1, 3, false, false)));
        // The platform error code is passed on as the ScanException reason, here 2, ending the
        // stream with an error.
        lastScan().scanCallback().onScanFailed(2);
        scans.assertError(error -> ((ScanException) error).reason == 2);
    }

    @Test
    public void filterMatchesNameAddressAndServiceUuid() {
        DeviceScan scan = new ResultCreator().create(device(1), -50, record("Lamp", 0x180f));
        // EMPTY matches anything. A filter matches only when every non-null field matches, so a
        // wrong name, address or service UUID alone is enough to reject.
        assertTrue(ScanFilter.EMPTY.matches(scan));
        assertTrue(new ScanFilter("Lamp", "00:11:22:33:44:01", BATTERY).matches(scan));
        assertFalse(new ScanFilter("Fan", null, null).matches(scan));
        assertFalse(new ScanFilter(null, "00:11:22:33:44:02", null).matches(scan));
        assertFalse(new ScanFilter(null, null, UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")).matches(scan));
        // A filter with all fields null equals EMPTY.
        assertEquals(ScanFilter.EMPTY, new ScanFilter(null, null, null));
    }

    @Test
    public void mapperGivesOneDevicePerAddress() {
        // Both scans come from the same address, so the DeviceProvider must hand back the same
        // device object. The fifth and sixth DeviceScan arguments come out as callbackType and
        // connectableType.
        ScanResultMapper mapper = new ScanResultMapper(new DeviceProvider(wrapper));
        BluetoothDevice device = device(1);
        DeviceScan scan = new DeviceScan(device, -50, 7L, null, 2, 3);
        DeviceScanResult first = (DeviceScanResult) mapper.apply(scan);
        DeviceScanResult second = (DeviceScanResult) mapper.apply(new DeviceScan(device, -60, 8L, null, 1, 2));
        assertSame(first.device, second.device);
        assertEquals(device, first.device.bluetoothDevice);
        assertEquals(-50, first.rssi);
        assertEquals(7L, first.timestampNanos);
        assertEquals(2, first.callbackType);
        assertEquals(3, first.connectableType);
    }

    @Test
    public void providerBuildsStarterOfItsKind() {
        inject.Provider pairProvider = () -> pair;
        // For kinds 0 and 1 the built starter keeps the kind and is wired to the default adapter,
        // the computation scheduler and SDK level 35.
        for (int kind = 0; kind < 2; kind++) {
            LegacyScanStarter starter = (LegacyScanStarter) new ScanStarterProvider(new TaskHandler(2), pairProvider, new TaskHandler(1), new TaskHandler(0), kind).get();
            assertEquals(kind, starter.kind);
            assertSame(adapter, starter.adapter.adapter);
            assertSame(Schedulers.computation(), starter.strategy.scheduler);
            assertEquals(35, starter.sdkInfo.sdkVersion);
        }
    }
}
