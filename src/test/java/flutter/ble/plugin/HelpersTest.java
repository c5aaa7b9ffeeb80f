/*
 * Checks, under Robolectric, that the helper classes put their fixed values into Android objects:
 * back-callback registration, ImageReader and SurfaceControl builders, window insets, handwriting
 * and autofill flags, BLE scan settings and the sRGB colour space. Each test builds an object
 * through the helpers and then reads the value back from the platform object. The expected numbers
 * are therefore the ones the helpers hard-code, not arguments passed in.
 */
package flutter.ble.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.le.ScanSettings;
import android.graphics.ColorSpace;
import android.graphics.Insets;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.View;
import android.view.WindowInsets;
import android.window.OnBackInvokedCallback;
import android.window.WindowOnBackInvokedDispatcher;

import W.q_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

  /**
   * JUnit makes a new test instance per test method, so every test starts with its own fully
   * set-up activity.
   */
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void apiFlagsHelper() {
    assertEquals(4096L, ApiFlagsHelper.packageInfoFlags().getValue());
    assertEquals(0L, ApiFlagsHelper.resolveInfoFlags().getValue());
    activity.getApplicationInfo().setEnableOnBackInvokedCallback(true);
    OnBackInvokedCallback callback = () -> { };
    ApiFlagsHelper.registerBackCallback(activity.getOnBackInvokedDispatcher(), callback);
    WindowOnBackInvokedDispatcher dispatcher = activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher();
    // The view root's dispatcher keeps callbacks in a map keyed by priority, and the assertion
    // expects this one in the list under key 0, the default priority.
    assertTrue(dispatcher.mOnBackInvokedCallbacks.get(0).contains(callback));
    ImageReader.Builder builder = ApiFlagsHelper.imageReaderBuilder(64, 32);
    // None of the three setters takes a value, so the 64×32 reader gets what each helper fixes: 7
    // images, format 34 and usage 256.
    ApiFlagsHelper.setMaxImages(builder);
    ApiFlagsHelper.setImageFormat(builder);
    ApiFlagsHelper.setUsage(builder);
    ImageReader reader = builder.build();
    assertEquals(7, reader.getMaxImages());
    assertEquals(34, reader.getImageFormat());
    assertEquals(256L, reader.getUsage());
    View view = new View(activity);
    ApiFlagsHelper.disableHandwriting(view);
    assertFalse(view.isAutoHandwritingEnabled());
  }

  @Test
  public void surfaceHelpers() {
    SurfaceControl.Builder builder = SurfaceHelper.newSurfaceBuilder();
    SurfaceHelper.setSurfaceName(builder);
    SurfaceHelper.setOpaqueLayer(builder);
    SurfaceHelper.setFormatRgba(builder);
    SurfaceHelper.setBufferSize(builder, 64, 32);
    // The hidden flag comes from ApiFlagsHelper while the other builder steps come from
    // SurfaceHelper, and all of them act on the same builder before build().
    ApiFlagsHelper.setHidden(builder);
    SurfaceControl surface = builder.build();
    // The name SurfaceHelper sets shows up in the control's toString, which is how the test sees
    // it.
    assertTrue(surface.toString().contains("Flutter Overlay Surface"));
    SurfaceControl.Transaction transaction = SurfaceHelper.newTransaction();
    SurfaceHelper.setLayer(transaction, surface);
    SurfaceHelper.hideSurface(transaction, surface);
    SurfaceHelper.showSurface(transaction, surface);
    assertTrue(SurfaceHelper.surfaceFrom(surface).isValid());
    // Only checks that handing the transaction to the window's root surface control for the next
    // draw does not throw.
    SurfaceControlHelper.applyTransactionOnDraw(activity.getWindow().getRootSurfaceControl(), transaction);
    // For the same 64×32 size the two factory readers differ: the YUV one gets format 34 and 7
    // images, the plain one format 1 and 3 images.
    ImageReader yuv = SurfaceHelper.createImageReaderYuv(64, 32);
    assertEquals(34, yuv.getImageFormat());
    assertEquals(7, yuv.getMaxImages());
    ImageReader rgba = SurfaceHelper.createImageReader(64, 32);
    assertEquals(1, rgba.getImageFormat());
    assertEquals(3, rgba.getMaxImages());
    Insets bottom = SurfaceHelper.bottomInsets(12);
    assertEquals(Insets.of(0, 0, 0, 12), bottom);
    // The bottom-only insets from SurfaceHelper go into a builder seeded with CONSUMED and come
    // back as a bottom system inset of 12.
    WindowInsets insets = SurfaceHelper.windowInsetsBuilder(WindowInsets.CONSUMED).setSystemWindowInsets(bottom).build();
    assertEquals(12, insets.getSystemWindowInsetBottom());
  }

  @Test
  public void compatHelpers() {
    // The range is read back in lower case, as LanguageRange normalises it.
    assertEquals("en-us", CompatHelpers.languageRange("en-US").getRange());
    q_2 view = new q_2(activity);
    CompatHelpers.setAutofillImportant(view);
    assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.getImportantForAutofill());
    ScanSettings.Builder builder = new ScanSettings.Builder();
    // Passing false must leave the built settings non-legacy.
    CompatHelpers.setLegacyScan(builder, false);
    assertFalse(builder.build().getLegacy());
    // assertSame: the helper must return the shared instance from ColorSpace.get, not an equal
    // copy.
    assertSame(ColorSpace.get(ColorSpace.Named.SRGB), CompatHelpers.srgbColorSpace());
  }
}
