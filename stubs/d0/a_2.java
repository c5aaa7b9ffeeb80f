// Stand-in for the plug-in host's activity-aware type: c attach, d reattach, b detach, e detach
// for configuration changes.
package d0;

import O.k_2;

public interface a_2 {
  void c(k_2 binding);

  void d(k_2 binding);

  void b();

  void e();
}
