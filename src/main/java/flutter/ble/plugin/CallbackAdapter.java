/*
 * Dispatches plugin callbacks through one class that serves as consumer, predicate and stream
 * transformer. The integer kind fixed at construction picks which static handler runs, and the
 * stored payload is cast to whatever type that handler needs. test chooses among a few predicates,
 * accept among many consumers, and transform ignores kind and always delegates to
 * DeviceConnector.p. In accept, kind 1 notifies a set of listeners and kind 3 logs the discovered
 * GATT tree of a device. The other kinds forward payload and value to the plugin controller,
 * connector, client or status handler.
 */
package flutter.ble.plugin;

import I.B;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.signify.hue.flutterreactiveble.PluginController;
import com.signify.hue.flutterreactiveble.ble.DeviceConnector;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;
import com.signify.hue.flutterreactiveble.channelhandlers.BleStatusHandler;

import fn.Consumer;
import fn.Predicate;

import java.util.Set;

import rx.Source;
import rx.Stream;
import rx.Transformer;

import util.Logger;

/** Routes a callback to the handler selected by {@code kind}, passing {@code payload} along. */
public final class CallbackAdapter implements Consumer, Predicate, Transformer {
  /**
   * Selects the branch in test and accept; a kind with no case of its own falls to that switch's
   * default.
   */
  public final int kind;
  /**
   * Each kind's cast fixes the payload type, so pairing a kind with the wrong payload fails with
   * ClassCastException only when the callback fires.
   */
  public final Object payload;

  public CallbackAdapter(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public boolean test(Object value) {
    // Kind 2 compares value to the payload with equals, and 21 and 22 use connector predicates.
    // Every other kind, unknown ones included, goes to ReactiveBleClient.e.
    return switch (kind) {
      case 2 -> ((R.d_2) value).equals((R.e_2) payload);
      case 21 -> DeviceConnector.b((com.signify.hue.flutterreactiveble.ble.g_2) payload, value);
      case 22 -> DeviceConnector.A((com.signify.hue.flutterreactiveble.ble.g_2) payload, value);
      default -> ReactiveBleClient.e((com.signify.hue.flutterreactiveble.ble.i_2) payload, value);
    };
  }

  @Override
  public void accept(Object value) {
    switch (kind) {
      case 1 -> {
            // The payload must be a Set of listeners; each is notified in the set's iteration
            // order, and value is not passed on.
            for (M.c_2 listener : (Set<M.c_2>) payload) {
              listener.b();
            }
          }
      case 3 -> {
            // Logs a description of the discovered services, characteristics and descriptors.
            O.b_2 source = (O.b_2) payload;
            // value must carry the discovered services in field a; the printer and device come
            // from the payload.
            B servicesResult = (B) value;
            N.c_2 printer = source.h;
            BluetoothDevice device = source.i.getDevice();
            // The description is built only when verbose logging is on, so no string work is done
            // otherwise.
            if (Logger.isLoggable(Log.VERBOSE)) {
              Logger.verbose("Preparing services description");
              StringBuilder builder =
                  new StringBuilder("--------------- ====== Printing peripheral content ====== ---------------\n");
              builder.append(N.b_2.c(device.getAddress()));
              builder.append("\nPERIPHERAL NAME: ");
              builder.append(device.getName());
              builder.append("\n-------------------------------------------------------------------------");
              for (BluetoothGattService service : servicesResult.a) {
                builder.append("\n\n");
                // Any type other than primary is reported as secondary.
                builder.append(service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY ? "Primary Service" : "Secondary Service");
                builder.append(" - ");
                // If the key from T.b_2.a is null, the table lookup is skipped; a null key and a
                // missing entry both end in the Unknown label. Services use table a,
                // characteristics b and descriptors c.
                String serviceKey = T.b_2.a(service.getUuid());
                String serviceName;
                if (serviceKey != null) {
                  serviceName = T.b_2.a.get(serviceKey);
                } else {
                  serviceName = null;
                }
                if (serviceName == null) {
                  serviceName = "Unknown service";
                }
                builder.append(serviceName);
                builder.append(" (");
                builder.append(N.b_2.d(service.getUuid()));
                builder.append(")\nInstance ID: ");
                // The instance ID tells apart services that share a UUID on the same device.
                builder.append(service.getInstanceId());
                builder.append("\n-> Characteristics:");
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                  builder.append("\n\t* ");
                  String characteristicKey = T.b_2.a(characteristic.getUuid());
                  String characteristicName;
                  if (characteristicKey != null) {
                    characteristicName = T.b_2.b.get(characteristicKey);
                  } else {
                    characteristicName = null;
                  }
                  if (characteristicName == null) {
                    characteristicName = "Unknown characteristic";
                  }
                  builder.append(characteristicName);
                  builder.append(" (");
                  builder.append(N.b_2.d(characteristic.getUuid()));
                  builder.append(")\n\t  Properties: ");
                  // The properties bit mask is turned into text by the printer taken from the
                  // payload.
                  builder.append(printer.a.a(characteristic.getProperties()));
                  // The descriptor header is written only when at least one descriptor exists, so
                  // a characteristic without descriptors gets no empty section.
                  if (!characteristic.getDescriptors().isEmpty()) {
                    builder.append("\n\t  -> Descriptors: ");
                    for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                      builder.append("\n\t\t* ");
                      String descriptorKey = T.b_2.a(descriptor.getUuid());
                      String descriptorName;
                      if (descriptorKey != null) {
                        descriptorName = T.b_2.c.get(descriptorKey);
                      } else {
                        descriptorName = null;
                      }
                      if (descriptorName == null) {
                        descriptorName = "Unknown descriptor";
                      }
                      builder.append(descriptorName);
                      builder.append(" (");
                      builder.append(N.b_2.d(descriptor.getUuid()));
                      builder.append(")");
                    }
                  }
                }
              }
              // The whole tree goes out as a single verbose log entry rather than one entry per
              // line.
              Logger.verbose(builder.append("\n--------------- ====== Finished peripheral content ====== ---------------")
                  .toString());
            }
          }
      // Kinds 5 to 17 go to PluginController, 18, 19 and 23 to 25 to DeviceConnector, and 27 and
      // 28 to ReactiveBleClient.
      case 5 -> PluginController.A((com.signify.hue.flutterreactiveble.b_2) payload, value);
      case 6 -> PluginController.k((com.signify.hue.flutterreactiveble.b_2) payload, value);
      case 7 -> PluginController.z((com.signify.hue.flutterreactiveble.c_2) payload, value);
      case 8 -> PluginController.j((com.signify.hue.flutterreactiveble.b_2) payload, value);
      case 9 -> PluginController.e((com.signify.hue.flutterreactiveble.d_2) payload, value);
      case 10 -> PluginController.x((com.signify.hue.flutterreactiveble.a_2) payload, value);
      case 11 -> PluginController.i((com.signify.hue.flutterreactiveble.d_2) payload, value);
      case 12 -> PluginController.h((com.signify.hue.flutterreactiveble.c_2) payload, value);
      case 13 -> PluginController.v((com.signify.hue.flutterreactiveble.e_2) payload, value);
      case 14 -> PluginController.t((com.signify.hue.flutterreactiveble.e_2) payload, value);
      case 15 -> PluginController.o((com.signify.hue.flutterreactiveble.a_2) payload, value);
      case 16 -> PluginController.c((com.signify.hue.flutterreactiveble.b_2) payload, value);
      case 17 -> PluginController.q((com.signify.hue.flutterreactiveble.d_2) payload, value);
      case 18 -> DeviceConnector.a((com.signify.hue.flutterreactiveble.ble.b_2) payload, value);
      case 19 -> DeviceConnector.k((com.signify.hue.flutterreactiveble.ble.c_2) payload, value);
      case 23 -> DeviceConnector.w((com.signify.hue.flutterreactiveble.ble.c_2) payload, value);
      case 24 -> DeviceConnector.s((com.signify.hue.flutterreactiveble.ble.c_2) payload, value);
      case 25 -> DeviceConnector.r((com.signify.hue.flutterreactiveble.ble.b_2) payload, value);
      case 27 -> ReactiveBleClient.K((com.signify.hue.flutterreactiveble.ble.g_2) payload, value);
      case 28 -> ReactiveBleClient.L((com.signify.hue.flutterreactiveble.ble.g_2) payload, value);
      // Every kind without its own case lands here, for example 2, 4, 20 to 22 and 26. Such a kind
      // needs a status-handler payload.
      default -> BleStatusHandler.e((com.signify.hue.flutterreactiveble.channelhandlers.a_2) payload, value);
    }
  }

  @Override
  public Source transform(Stream upstream) {
    // Applies to every kind, so any adapter used as a transformer must hold a connector f_2
    // payload.
    return DeviceConnector.p((com.signify.hue.flutterreactiveble.ble.f_2) payload, upstream);
  }
}
