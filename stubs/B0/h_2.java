// Replacement for the permission handler's method call handler.
package B0;

import A0.t0_2;

import android.content.Context;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;
import flutter.ble.plugin.PermissionManager;

import java.util.List;

public final class h_2 implements MethodCallHandler {
  public final PermissionManager permissionManager;

  public h_2(Context context, t0_2 appSettings, PermissionManager permissionManager, t0_2 services) {
    this.permissionManager = permissionManager;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodResult result) {
    switch (call.method) {
      case "checkPermissionStatus" -> result.success(permissionManager.checkStatus((String) call.arguments));
      case "requestPermissions" -> permissionManager.requestPermissions((List<String>) call.arguments, result);
      // Only two methods are handled here; the real handler also serves service status, rationale
      // and app settings.
      default -> result.notImplemented();
    }
  }
}
