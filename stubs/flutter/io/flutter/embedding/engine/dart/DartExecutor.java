// Stand-in for the Flutter engine: the engine's messenger. It keeps the handler of each channel;
// what native sends goes to the Dart side's seat (com.idlefish.flutterboost.Dart), as no Dart runs here.
package io.flutter.embedding.engine.dart;

import com.idlefish.flutterboost.Dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        Dart.receive(channel, call, callback);
    }

    /** The handler registered on channel, or null. */
    public MethodChannel.MethodCallHandler handler(String channel) {
        return handlers.get(channel);
    }
}
