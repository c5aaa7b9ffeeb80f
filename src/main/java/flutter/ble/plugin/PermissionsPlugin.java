/*
 * Connects a permission manager to the Flutter engine and to the host activity. onAttachedToEngine
 * creates the manager and a method channel whose handler receives it. c and d then add that
 * manager to the activity binding's two listener lists, and b and e remove it. onAttachedToEngine
 * must run before c, or a null manager is added to those lists.
 */
package flutter.ble.plugin;

import A0.t0_2;

import B0.h_2;

import channel.Codecs;

import internal.Channel;

import O.k_2;

import android.content.Context;

public final class PermissionsPlugin implements c0.b_2, d0.a_2 {
  /**
   * Set on engine attach and cleared on detach.
   */
  public Channel methodChannel;
  public PermissionManager permissionManager;
  /**
   * Kept so b can remove the manager from the same lists it was added to.
   */
  public k_2 activityBinding;

  // Binds the permission manager to the activity and registers it for result callbacks.
  @Override
  public void c(k_2 binding) {
    if (permissionManager != null) permissionManager.activity = binding.c;
    activityBinding = binding;
    binding.e.add(permissionManager);
    activityBinding.d.add(permissionManager);
  }

  @Override
  public void d(k_2 binding) {
    c(binding);
  }

  // Unbinds the permission manager from the activity and its result callbacks.
  @Override
  public void b() {
    if (permissionManager != null) permissionManager.activity = null;
    if (activityBinding != null) {
      activityBinding.e.remove(permissionManager);
      activityBinding.d.remove(permissionManager);
    }
    // Cleared even when nothing was bound, so repeated unbind calls do nothing further.
    activityBinding = null;
  }

  @Override
  public void e() {
    b();
  }

  @Override
  public void onAttachedToEngine(c0.a_2 binding) {
    Context context = binding.a;
    this.permissionManager = new PermissionManager(context);
    methodChannel = new Channel(binding.b, "flutter.baseflow.com/permissions/methods", Codecs.STANDARD, 13);
    // The handler shares the manager instance that c later attaches to the activity.
    methodChannel.setHandler(new h_2(context, new t0_2(2), permissionManager, new t0_2(3)));
  }

  @Override
  public void onDetachedFromEngine(c0.a_2 binding) {
    methodChannel.setHandler(null);
    // Only the channel is dropped; the manager and any activity binding stay as they are.
    methodChannel = null;
  }
}
