/*
 * Static wrappers around single Android platform calls with fixed arguments: package query flags,
 * back callback registration, fence waiting, image reader builder setup and handwriting control.
 * Callers pass only the object to act on. The three ImageReader setters act on a builder from
 * imageReaderBuilder and must run before that builder builds its reader.
 */
package flutter.ble.plugin;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ApiFlagsHelper {
  public static PackageManager.PackageInfoFlags packageInfoFlags() {
    // The returned package info includes the requested permissions.
    return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
  }

  public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
    // Zero requests no extra resolve flags.
    return PackageManager.ResolveInfoFlags.of(0);
  }

  public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback cb) {
    // Registered at default priority, so a callback registered at a higher priority on the same
    // dispatcher is invoked first.
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, cb);
  }

  public static void noOp() {
  }

  public static void awaitFence(SyncFence fence) {
    // Blocks the calling thread with no timeout until the fence signals.
    fence.awaitForever();
  }

  /**
   * The setters below use the same values as createImageReaderYuv: 7 images, private format, GPU
   * sampling.
   */
  public static ImageReader.Builder imageReaderBuilder(int width, int height) {
    return new ImageReader.Builder(width, height);
  }

  public static void setMaxImages(ImageReader.Builder builder) {
    builder.setMaxImages(7);
  }

  public static void setImageFormat(ImageReader.Builder builder) {
    builder.setImageFormat(ImageFormat.PRIVATE);
  }

  public static void setUsage(ImageReader.Builder builder) {
    builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
  }

  public static void setHidden(SurfaceControl.Builder builder) {
    // Passing false leaves the created surface visible.
    builder.setHidden(false);
  }

  public static void disableHandwriting(View v) {
    // Turns off automatic handwriting input for this view only.
    v.setAutoHandwritingEnabled(false);
  }
}
