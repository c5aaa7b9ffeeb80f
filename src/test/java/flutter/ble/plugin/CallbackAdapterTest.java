/*
 * Checks CallbackAdapter kind by kind: notifying a set of listeners, comparing a state, describing
 * GATT services to the log only when verbose logging is on, and forwarding to the plugin's handler
 * types. Each test builds a CallbackAdapter from a kind and a target. It then asserts on what
 * accept, test or transform does with it.
 */
package flutter.ble.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.signify.hue.flutterreactiveble.b_2;
import com.signify.hue.flutterreactiveble.ble.f_2;
import com.signify.hue.flutterreactiveble.ble.g_2;
import io.reactivex.Observable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLog;
import rx.Stream;
import util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

  @Test
  public void notifiesEveryListener() {
    List<String> calls = new ArrayList<>();
    // Set.of has no fixed order, so only the count is asserted.
    new CallbackAdapter(1, Set.<M.c_2>of(() -> calls.add("first"), () -> calls.add("second"))).accept(null);
    assertEquals(2, calls.size());
    // An empty set must be accepted without throwing.
    new CallbackAdapter(1, Set.of()).accept(null);
  }

  @Test
  public void equalityWithThePayloadState() {
    R.e_2 state = new R.e_2();
    assertTrue(new CallbackAdapter(2, state).test(state));
    // A separately made instance must not pass.
    assertFalse(new CallbackAdapter(2, state).test(new R.e_2()));
  }

  @Test
  public void describesServicesWhenVerbose() {
    BluetoothGattService battery = new BluetoothGattService(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"), 0);
    // Properties 18 is PROPERTY_READ plus PROPERTY_NOTIFY, 2 + 16, expected below as [READ
    // NOTIFY].
    BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"), 18, 1);
    level.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 1));
    battery.addCharacteristic(level);
    // Random UUIDs make the description fall back to the unknown service and characteristic names;
    // type 1 is a secondary service, and properties 8 is PROPERTY_WRITE.
    BluetoothGattService other = new BluetoothGattService(UUID.randomUUID(), 1);
    other.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), 8, 16));
    CallbackAdapter adapter = new CallbackAdapter(3, new O.b_2(new N.c_2(),
        ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:01"))));
    I.B services = new I.B(List.of(battery, other));
    adapter.accept(services);
    // Before verbose logging is enabled, nothing at all is logged under the tag.
    assertTrue(ShadowLog.getLogsForTag(Logger.TAG).isEmpty());
    ShadowLog.setLoggable(Logger.TAG, Log.VERBOSE);
    adapter.accept(services);
    // The description is expected as the second entry under the tag.
    String description = ShadowLog.getLogsForTag(Logger.TAG).get(1).msg;
    for (String part : new String[] {"PERIPHERAL ADDRESS: 00:11:22:33:44:01", "Primary Service - Battery Service",
        "* Battery Level (00002a19", "Properties: [READ NOTIFY]", "* Client Characteristic Configuration (00002902",
        "Secondary Service - Unknown service", "* Unknown characteristic", "Properties: [WRITE]"}) {
      assertTrue(part, description.contains(part));
    }
  }

  @Test
  public void routesToTheBlePluginHandlers() {
    List<Object> values = new ArrayList<>();
    new CallbackAdapter(5, (b_2) values::add).accept("value");
    assertEquals(List.of("value"), values);
    g_2 isValue = "value"::equals;
    // Kind 21 must answer with the lambda's result.
    assertTrue(new CallbackAdapter(21, isValue).test("value"));
    assertFalse(new CallbackAdapter(21, isValue).test("other"));
    Stream upstream = new Stream(Observable.empty());
    // Kind 0 must hand back the lambda's result, here the same stream instance.
    assertSame(upstream, new CallbackAdapter(0, (f_2) stream -> stream).transform(upstream));
  }
}
