// Stand-in for the plug-in host's engine binding: the application context and the messenger.
package c0;

import android.content.Context;

import messaging.Messenger;

public final class a_2 {
  public final Context a;
  public final Messenger b;

  public a_2(Context a, Messenger b) {
    this.a = a;
    this.b = b;
  }
}
