/*
 * Answers the permission method calls. Status checks read the context directly, while requests go
 * through the bound activity and finish when the host forwards the activity's result.
 */
package flutter.ble.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import channel.MethodResult;

import java.util.HashMap;
import java.util.List;

/** Checks permissions, and requests them through the bound activity; status 1 granted, 0 denied. */
public final class PermissionManager {
  static final int REQUEST_CODE = 24;

  public final Context context;
  public Activity activity;
  /**
   * Only one request is kept: a new request replaces an earlier one, and the field is cleared once
   * answered.
   */
  public MethodResult pendingResult;

  public PermissionManager(Context context) {
    this.context = context;
  }

  public int checkStatus(String permission) {
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
  }

  // Answered in onRequestPermissionsResult, or at once with an error when no activity is bound.
  public void requestPermissions(List<String> permissions, MethodResult result) {
    if (activity == null) {
      result.error("PermissionManager", "No activity is bound", null);
      return;
    }
    pendingResult = result;
    activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
  }

  // Called by the host with the activity's permission result.
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Returning false lets the host offer the result to other listeners.
    if (requestCode != REQUEST_CODE || pendingResult == null) return false;
    HashMap<String, Integer> statuses = new HashMap<>();
    // grantResults must be at least as long as permissions; an empty pair of arrays gives an empty
    // map.
    for (int i = 0; i < permissions.length; i++) {
      // For example, one permission with grantResults {0} yields {permission: 1}.
      statuses.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
    }
    pendingResult.success(statuses);
    pendingResult = null;
    return true;
  }
}
