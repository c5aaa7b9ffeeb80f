// Stand-in for the permission handler's app settings (kind 2) and service (kind 3) managers.
package A0;

public final class t0_2 {
  public final int kind;

  public t0_2(int kind) {
    this.kind = kind;
  }
}
