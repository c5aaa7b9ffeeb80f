/*
 * Static pass-through wrappers for single platform calls: language range parsing, autofill
 * importance, legacy scan mode and the sRGB color space.
 */
package flutter.ble.plugin;

import W.q_2;

import android.bluetooth.le.ScanSettings;
import android.graphics.ColorSpace;
import android.view.View;

import java.util.Locale;

public abstract class CompatHelpers {
  public static Locale.LanguageRange languageRange(String range) {
    return new Locale.LanguageRange(range);
  }

  public static void setAutofillImportant(q_2 view) {
    view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
  }

  public static void setLegacyScan(ScanSettings.Builder builder, boolean legacy) {
    // Passing true limits scan results to legacy advertisements.
    builder.setLegacy(legacy);
  }

  public static ColorSpace srgbColorSpace() {
    return ColorSpace.get(ColorSpace.Named.SRGB);
  }

  public static void noOp() {
  }
}
