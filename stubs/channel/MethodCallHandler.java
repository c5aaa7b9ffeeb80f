// Replacement for the Flutter embedding's method call handler.
package channel;

public interface MethodCallHandler {
  void onMethodCall(MethodCall call, MethodResult result);
}
