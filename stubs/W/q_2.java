// Stand-in for the Flutter engine's view.
package W;

import android.content.Context;
import android.view.View;

public class q_2 extends View {
  public q_2(Context context) {
    super(context);
  }
}
