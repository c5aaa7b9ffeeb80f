/*
 * Tests ScanModule's timing logic on a TestScheduler, so no real time passes. It covers the
 * callback-type strategies chosen by selectStrategy and the on/off duty cycle a scan mode applies
 * to the upstream scan. Fake scans are pushed through a PublishSubject and outputs are read from
 * TestObservers. The duty cycle is observed as whether the subject currently has a subscriber.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import composite.CompositeOperation;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import model.ScanSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Stream;
import rx.Transformer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EmulationTest {

    final TestScheduler scheduler = new TestScheduler();
    final ScanModule module = new ScanModule(scheduler);
    final PublishSubject<DeviceScan> scans = PublishSubject.create();
    final BluetoothDevice lamp = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:01");
    final BluetoothDevice fan = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:02");

    TestObserver<DeviceScan> emulate(int callbackType) {
        // Wraps the subject in a Stream, lets the chosen strategy transform it and subscribes at
        // once, so later scans and clock advances are recorded.
        return Observable.wrap(module.selectStrategy(callbackType).transform(new Stream(scans))).test();
    }

    void scan(BluetoothDevice... devices) {
        for (BluetoothDevice device : devices) {
            // The fifth argument is the callback type, read back as dataStatus; inputs always
            // carry 1, so any other value in the output was set by the strategy.
            scans.onNext(new DeviceScan(device, -50, 0L, null, 1, 1));
        }
    }

    void advance(long seconds) {
        scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS);
    }

    void assertScan(TestObserver<DeviceScan> out, int index, BluetoothDevice device, int callbackType) {
        assertSame(device, out.values().get(index).device);
        assertEquals(callbackType, out.values().get(index).dataStatus);
    }

    @Test
    public void allMatchesPassThrough() {
        // Callback type 1 forwards every scan as it is, duplicates included.
        TestObserver<DeviceScan> out = emulate(1);
        scan(lamp, lamp);
        assertEquals(1, out.assertValueCount(2).values().get(1).dataStatus);
    }

    @Test
    public void firstMatchPerDeviceAgainAfterTenQuietSeconds() {
        TestObserver<DeviceScan> out = emulate(2);
        // Trace: at 0 s, lamp, lamp and fan give one first match each. Fan seen again at 5 s
        // restarts its quiet time, so at 11 s only lamp, quiet for 11 s, matches again, while fan,
        // quiet for 6 s, does not.
        scan(lamp, lamp, fan);
        out.assertValueCount(2);
        assertScan(out, 0, lamp, 2);
        assertScan(out, 1, fan, 2);
        advance(5);
        scan(fan);
        advance(6);
        scan(lamp, fan);
        out.assertValueCount(3);
        assertScan(out, 2, lamp, 2);
    }

    @Test
    public void matchLostTenSecondsAfterLastScan() {
        TestObserver<DeviceScan> out = emulate(4);
        // Trace: lamp, last seen at 0 s, is reported lost at 10 s, and fan, last seen at 5 s, at
        // 15 s; each loss re-emits that device's scan with type 4.
        scan(lamp, fan);
        advance(5);
        scan(fan);
        out.assertValueCount(0);
        advance(5);
        out.assertValueCount(1);
        assertScan(out, 0, lamp, 4);
        advance(5);
        assertScan(out.assertValueCount(2), 1, fan, 4);
    }

    @Test
    public void firstMatchAndMatchLostTogether() {
        TestObserver<DeviceScan> out = emulate(6);
        // Type 6 combines 2 and 4: the repeat lamp scan is dropped as a first match, and after 10
        // quiet seconds a loss follows.
        scan(lamp, lamp);
        assertScan(out.assertValueCount(1), 0, lamp, 2);
        advance(10);
        assertScan(out.assertValueCount(2), 1, lamp, 4);
    }

    /** Whether the scan is subscribed at each of the given milliseconds. */
    static void assertScanning(int scanMode, long[] millis, boolean[] scanning) {
        TestScheduler scheduler = new TestScheduler();
        PublishSubject<DeviceScan> scans = PublishSubject.create();
        // Adapter and pair are null because only the transformer in setup.second is used; it is
        // applied to the local subject, whose subscriber state marks scanning. Times below are
        // absolute, counted from 0.
        CompositeOperation setup = new BleScanStarter(null, null, new ScanModule(scheduler)).start(new ScanSettings(scanMode, 0, 1, 3, false, false));
        Observable.wrap(((Transformer) setup.second).transform(new Stream(scans))).test();
        for (int i = 0; i < millis.length; i++) {
            scheduler.advanceTimeTo(millis[i], TimeUnit.MILLISECONDS);
            assertEquals("mode " + scanMode + " at " + millis[i], scanning[i], scans.hasObservers());
        }
    }

    @Test
    public void scanModesScanAndRestInTurn() {
        // Modes -1 and 0 behave alike: scan from 0 to 500 ms, rest until 5000 ms, then scan again
        // until 5500 ms. Mode 1 alternates 2500 ms on and 2500 ms off, and mode 2 is still
        // scanning at 100 s.
        long[] lowPower = {499, 500, 4999, 5000, 5499, 5500};
        boolean[] onOff = {true, false, false, true, true, false};
        assertScanning(-1, lowPower, onOff);
        assertScanning(0, lowPower, onOff);
        assertScanning(1, new long[] {2499, 2500, 4999, 5000, 7499, 7500}, onOff);
        assertScanning(2, new long[] {100000}, new boolean[] {true});
    }
}
