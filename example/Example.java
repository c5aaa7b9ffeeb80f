/*
 * Runs a permission round trip and then a filtered BLE scan in one Robolectric test, printing
 * every channel reply and scan result. The permissions plugin is attached to a Messenger and bound
 * to a live activity. Method calls go out as standard-codec bytes, and the activity's permission
 * request is answered by hand through the binding's listeners. The scan half builds its stream
 * from ScanStarter's setup and subscribes. Only then does it fetch the callback the shadow scanner
 * holds, so the subscription must come first.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import O.k_2;
import ble.AdapterWrapper;
import ble.LocationStatus;
import ble.ResultCreator;
import channel.Codecs;
import channel.MethodCall;
import composite.CompositeOperation;
import flutter.ble.plugin.PermissionManager;
import flutter.ble.plugin.PermissionsPlugin;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import messaging.Messenger;
import model.DeviceScanResult;
import model.ScanFilter;
import model.ScanSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import rx.Stream;
import rx.Transformer;
import scan.AdapterStateValidator;
import scan.ConnectableChecker;
import scan.ScanPair;
import scan.ScanResultMapper;
import scan.ScanStarter;
import scan.ScanStarterProvider;
import scan.TaskHandler;
import scan.ThrottledChecker;
import util.DeviceProvider;

import java.util.List;

/** Under Robolectric, does the Flutter engine's and a BLE client's part and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {

  /**
   * The same string as Manifest.permission.ACCESS_FINE_LOCATION, one of the two permissions
   * LocationStatus accepts.
   */
  static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";

  @Test
  public void run() {
    Application context = RuntimeEnvironment.getApplication();
    Messenger messenger = new Messenger();
    PermissionsPlugin plugin = new PermissionsPlugin();
    plugin.onAttachedToEngine(new c0.a_2(context, messenger));
    // setup() takes the activity through create, start and resume, so it is live when the plugin
    // asks it for permissions.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    k_2 binding = new k_2(activity);
    plugin.c(binding);
    String permissions = "flutter.baseflow.com/permissions/methods";
    send(messenger, permissions, "checkPermissionStatus", LOCATION);
    send(messenger, permissions, "requestPermissions", List.of(LOCATION));
    // This is null if no request reached the activity, and the next lines would then throw. The
    // code and permissions are passed back unchanged so PermissionManager's request-code check can
    // pass.
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // The grant array below only shapes the reply; this grant is what checkSelfPermission, and so
    // LocationStatus, sees later.
    shadowOf(context).grantPermissions(LOCATION);
    // Each entry of binding.e is cast to PermissionManager, so any other type would throw; {0}
    // equals PERMISSION_GRANTED and gives status 1.
    for (Object listener : binding.e) {
      ((PermissionManager) listener).onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
    }
    // The instance is kept in no variable, so anything it does happens in its constructor.
    new TaskHandler(messenger, 10);
    send(messenger, "flutter/deferredcomponent", "installDeferredComponent", null);

    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // Makes AdapterWrapper.isEnabled report true.
    shadowOf(adapter).setEnabled(true);
    AdapterWrapper wrapper = new AdapterWrapper(adapter);
    new ThrottledChecker(new AdapterStateValidator(wrapper, new LocationStatus(context)), Schedulers.computation()).check(false);
    ScanStarter starter = (ScanStarter) new ScanStarterProvider(new TaskHandler(2),
        () -> new ScanPair(new ResultCreator(), new ConnectableChecker(1)), new TaskHandler(1), new TaskHandler(0), 1).get();
    // By ScanSettings' fields these are scan mode 2, report delay 0, match mode 1, match count 3,
    // no location-services check and not legacy; the filter asks for the name Lamp.
    CompositeOperation setup = starter.start(new ScanSettings(2, 0, 1, 3, false, false), new ScanFilter("Lamp", null, null));
    ScanResultMapper mapper = new ScanResultMapper(new DeviceProvider(wrapper));
    Observable.wrap(((Transformer) setup.second).transform((Stream) setup.first)).map(mapper).subscribe(value -> {
      DeviceScanResult result = (DeviceScanResult) value;
      System.out.println("scan: " + result.device.bluetoothDevice.getAddress() + " " + result.scanRecord.record.getDeviceName()
          + " rssi " + result.rssi + " callback type " + result.callbackType);
    });
    // Throws NoSuchElementException unless subscribing registered a ScanCallback with the shadow
    // LE scanner.
    ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
    // Callback type 1 is CALLBACK_TYPE_ALL_MATCHES; the two addresses give DeviceProvider two
    // separate Device entries.
    callback.onScanResult(1, advertisement(adapter, "00:11:22:33:44:01", "Lamp", -48));
    callback.onScanResult(1, advertisement(adapter, "00:11:22:33:44:02", "Fan", -60));
  }

  static void send(Messenger messenger, String channel, String method, Object arguments) {
    // Each reply is decoded with the same codec and printed after the method name.
    messenger.send(channel, Codecs.STANDARD.encodeMethodCall(new MethodCall(method, arguments)),
        reply -> System.out.println(method + " -> " + Codecs.STANDARD.decodeEnvelope(reply)));
  }

  /** Flags and the complete local name. */
  static ScanResult advertisement(BluetoothAdapter adapter, String address, String name, int rssi) {
    // Five header bytes, then the name's characters: for Lamp that is 9 bytes, with index 3
    // holding 5 and indexes 5 to 8 holding the name.
    byte[] bytes = new byte[5 + name.length()];
    System.arraycopy(new byte[] {2, 1, 6, (byte) (name.length() + 1), 9}, 0, bytes, 0, 5);
    System.arraycopy(name.getBytes(), 0, bytes, 5, name.length());
    return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(bytes), rssi, System.nanoTime());
  }
}
