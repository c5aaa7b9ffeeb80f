/*
 * Static wrappers that build an overlay surface, its transactions, image readers and bottom-only
 * insets. A caller creates a builder with newSurfaceBuilder and applies the name, opacity, format
 * and size setters before building. newTransaction, setLayer and the visibility calls then act on
 * the built surface. The transaction methods only record changes, which take effect once the
 * transaction is applied, for example through applyTransactionOnDraw.
 */
package flutter.ble.plugin;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class SurfaceHelper {
  public static SurfaceControl.Builder newSurfaceBuilder() {
    return new SurfaceControl.Builder();
  }

  public static void setSurfaceName(SurfaceControl.Builder builder) {
    builder.setName("Flutter Overlay Surface");
  }

  public static void setOpaqueLayer(SurfaceControl.Builder builder) {
    // Passing false marks the layer as possibly translucent, so content beneath it can show
    // through.
    builder.setOpaque(false);
  }

  public static void setFormatRgba(SurfaceControl.Builder builder) {
    builder.setFormat(PixelFormat.RGBA_8888);
  }

  public static void setBufferSize(SurfaceControl.Builder builder, int width, int height) {
    builder.setBufferSize(width, height);
  }

  public static SurfaceControl.Transaction newTransaction() {
    return new SurfaceControl.Transaction();
  }

  public static void setLayer(SurfaceControl.Transaction tx, SurfaceControl sc) {
    // Layer 1000 places this surface above sibling layers with lower values.
    tx.setLayer(sc, 1000);
  }

  public static void hideSurface(SurfaceControl.Transaction tx, SurfaceControl sc) {
    tx.setVisibility(sc, false);
  }

  public static void showSurface(SurfaceControl.Transaction tx, SurfaceControl sc) {
    tx.setVisibility(sc, true);
  }

  public static Surface surfaceFrom(SurfaceControl sc) {
    // Gives a drawable Surface backed by the given surface control.
    return new Surface(sc);
  }

  public static ImageReader createImageReaderYuv(int width, int height) {
    // At most 7 images are held.
    return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
  }

  public static ImageReader createImageReader(int width, int height) {
    // 3 images, for GPU sampling and GPU color output.
    return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3,
        HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
  }

  public static WindowInsets.Builder windowInsetsBuilder(WindowInsets insets) {
    return new WindowInsets.Builder(insets);
  }

  public static Insets bottomInsets(int bottom) {
    // Only the bottom edge is non-zero, for example bottom 48 gives insets (0, 0, 0, 48).
    return Insets.of(0, 0, 0, bottom);
  }

  public static void noOp() {
  }
}
