// Stand-in for the plug-in host's activity binding: the activity and two listener sets; the host
// hands the activity's permission results to the listeners in e.
package O;

import android.app.Activity;

import java.util.HashSet;

/**
 * Unlike the host's binding, it never calls its listeners.
 */
public final class k_2 {
  public final Activity c;
  public final HashSet d = new HashSet();
  public final HashSet e = new HashSet();

  public k_2(Activity c) {
    this.c = c;
  }
}
