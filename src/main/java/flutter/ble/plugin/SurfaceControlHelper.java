/*
 * Queues a surface transaction so it is applied together with the view's next drawn frame.
 */
package flutter.ble.plugin;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public abstract class SurfaceControlHelper {
  public static void applyTransactionOnDraw(AttachedSurfaceControl surfaceControl, SurfaceControl.Transaction tx) {
    surfaceControl.applyTransactionOnDraw(tx);
  }
}
