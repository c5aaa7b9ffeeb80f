// Replacement for the Flutter embedding's method result.
package channel;

public interface MethodResult {
  void success(Object result);

  void error(String code, String message, Object details);

  void notImplemented();
}
