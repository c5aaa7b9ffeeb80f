// Replacement for the profile installer's diagnostics callback.
package profile;

public interface DiagnosticsListener {
  void logDiagnostic();

  void logResultCode(int code, Object data);
}
