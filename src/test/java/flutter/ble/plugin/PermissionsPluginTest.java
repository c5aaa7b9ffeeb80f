/*
 * Drives PermissionsPlugin through its permissions method channel. Each call is encoded with the
 * standard codec and sent through the Messenger, and the reply buffer is kept in replies for
 * lastAnswer to decode. The tests cover status checks, a permission request that is answered only
 * once the activity's result reaches the listeners in the binding, and what the channel does after
 * the plugin is detached.
 */
package flutter.ble.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import O.k_2;
import channel.Codecs;
import channel.MethodCall;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionsPluginTest {

  static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
  static final String CAMERA = "android.permission.CAMERA";

  final Application context = RuntimeEnvironment.getApplication();
  final Messenger messenger = new Messenger();
  final PermissionsPlugin plugin = new PermissionsPlugin();
  final c0.a_2 engine = new c0.a_2(context, messenger);
  final List<ByteBuffer> replies = new ArrayList<>();

  { plugin.onAttachedToEngine(engine); }

  void call(String method, Object arguments) {
    // Every reply is appended, including null when no handler is registered on the channel.
    messenger.send("flutter.baseflow.com/permissions/methods", Codecs.STANDARD.encodeMethodCall(new MethodCall(method, arguments)), replies::add);
  }

  Object lastAnswer() {
    // Decodes the newest reply; an error envelope throws IllegalStateException here, as
    // TaskHandlerTest shows.
    return Codecs.STANDARD.decodeEnvelope(replies.get(replies.size() - 1));
  }

  @Test
  public void statusOfAPermission() {
    shadowOf(context).grantPermissions(FINE);
    call("checkPermissionStatus", FINE);
    // A granted permission answers 1, one not granted answers 0.
    assertEquals(1, lastAnswer());
    call("checkPermissionStatus", CAMERA);
    assertEquals(0, lastAnswer());
  }

  @Test
  public void requestAnsweredWithTheActivityResult() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    k_2 binding = new k_2(activity);
    plugin.c(binding);
    call("requestPermissions", List.of(FINE, CAMERA));
    // The request is held open, so nothing answers until a permission result arrives.
    assertTrue(replies.isEmpty());
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertArrayEquals(new String[] {FINE, CAMERA}, request.requestedPermissions);
    // Plays the host's part by handing the result to every listener in e; grant results 0 and -1
    // for FINE and CAMERA come back as 1 and 0.
    for (Object listener : binding.e) {
      ((PermissionManager) listener).onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, -1});
    }
    assertEquals(Map.of(FINE, 1, CAMERA, 0), lastAnswer());
  }

  @Test
  public void detachUnbindsActivityAndEngine() {
    k_2 binding = new k_2(Robolectric.buildActivity(Activity.class).setup().get());
    plugin.c(binding);
    plugin.e();
    // After plugin.e() both listener sets of the binding must be empty.
    assertTrue(binding.d.isEmpty() && binding.e.isEmpty());
    // With no activity the request is answered with an error envelope, which lastAnswer turns into
    // IllegalStateException.
    call("requestPermissions", List.of(FINE));
    try {
      lastAnswer();
      fail("answered without an activity");
    } catch (IllegalStateException expected) {
    }
    plugin.d(binding);
    assertEquals(1, binding.e.size());
    // Once the plugin is detached from the engine nothing handles the channel, so the messenger's
    // reply is null rather than an encoded envelope.
    plugin.onDetachedFromEngine(engine);
    call("checkPermissionStatus", FINE);
    assertNull(replies.get(replies.size() - 1));
  }
}
