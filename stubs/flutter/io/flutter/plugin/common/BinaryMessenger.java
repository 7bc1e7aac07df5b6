// Stand-in for the Flutter engine's messenger: nothing is encoded; a MethodChannel registers its
// handler here by channel name and sends its calls to the Dart side (com.idlefish.flutterboost.Dart).
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
