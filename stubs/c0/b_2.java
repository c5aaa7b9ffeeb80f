// Stand-in for the plug-in host's engine plug-in type.
package c0;

public interface b_2 {
  void onAttachedToEngine(a_2 binding);

  void onDetachedFromEngine(a_2 binding);
}
