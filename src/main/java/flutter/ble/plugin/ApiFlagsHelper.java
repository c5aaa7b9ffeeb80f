package flutter.ble.plugin;

import android.content.pm.PackageManager;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ApiFlagsHelper {
  public static PackageManager.PackageInfoFlags packageInfoFlags() {
    // 4096 is GET_PERMISSIONS, so the returned package info includes the requested permissions.
    return PackageManager.PackageInfoFlags.of(4096L);
  }

  public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
    // Zero flags give the default resolve behaviour.
    return PackageManager.ResolveInfoFlags.of(0);
  }

  public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback cb) {
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, cb);
  }

  public static void noOp() {
  }

  public static void awaitFence(SyncFence fence) {
    // Blocks the calling thread, with no timeout, until the fence signals.
    fence.awaitForever();
  }

  /**
   * The setters below use the same values as createImageReaderYuv: 7 images, format 34, usage 256.
   */
  public static ImageReader.Builder imageReaderBuilder(int width, int height) {
    return new ImageReader.Builder(width, height);
  }

  public static void setMaxImages(ImageReader.Builder builder) {
    builder.setMaxImages(7);
  }

  public static void setImageFormat(ImageReader.Builder builder) {
    builder.setImageFormat(34);
  }

  public static void setUsage(ImageReader.Builder builder) {
    builder.setUsage(256);
  }

  public static void setHidden(SurfaceControl.Builder builder) {
    // False makes the surface visible as soon as it is created.
    builder.setHidden(false);
  }

  public static void disableHandwriting(View v) {
    // Stops stylus handwriting from starting on this view.
    v.setAutoHandwritingEnabled(false);
  }
}
