// Stand-in for the Dart side of the app, which cannot run here: a caller in Dart's seat (the start
// runner, a test) pushes native pages, calls method channels and fires events as Dart would, and
// reads what native sent to Dart.
package com.idlefish.flutterboost;

import android.util.Log;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Dart {

    static final List<Message> events = new ArrayList<>();
    private static final List<Message> invocations = new ArrayList<>();

    private Dart() {
    }

    /** Dart pushing a native page: reaches the delegate's pushNativeRoute. */
    public static void pushNativeRoute(String pageName, Map<String, Object> args) {
        Map<String, Object> arguments = args == null ? new HashMap<>() : decode(args);
        FlutterBoost.instance().delegate.pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    /**
     * Dart calling method on channel. Maps and lists arrive as HashMap and ArrayList, as the
     * standard codec decodes them; no handler means notImplemented; a RuntimeException in the
     * handler is answered as error "error".
     */
    public static Reply invokeMethod(String channel, String method, Object args) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler =
                FlutterBoost.instance().getEngine().getDartExecutor().handler(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, decode(args)), reply);
        } catch (RuntimeException e) {
            if (reply.isAnswered()) {
                throw e;
            }
            reply.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
        return reply;
    }

    /** Dart sending an event: reaches the listeners added for key. */
    public static void fireEvent(String key, Map<Object, Object> args) {
        List<EventListener> list = FlutterBoost.instance().listeners.get(key);
        if (list != null) {
            for (EventListener listener : new ArrayList<>(list)) {
                listener.onEvent(key, args);
            }
        }
    }

    /** Events given to FlutterBoost.sendEventToFlutter: name is the key, arguments the map. */
    public static List<Message> sentEvents() {
        return events;
    }

    /** Calls native made on method channels: name is the channel. */
    public static List<Message> invocations() {
        return invocations;
    }

    public static void reset() {
        events.clear();
        invocations.clear();
    }

    /** How a channel call from native reaches Dart's side. */
    public static void receive(String channel, MethodCall call, MethodChannel.Result callback) {
        invocations.add(new Message(channel, call.method, call.arguments, callback));
    }

    @SuppressWarnings("unchecked")
    private static <T> T decode(Object value) {
        if (value instanceof Map) {
            HashMap<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), decode(entry.getValue()));
            }
            return (T) map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(decode(item));
            }
            return (T) list;
        }
        return (T) value;
    }

    /** Something native sent to Dart; result is the callback native passed, which Dart may answer. */
    public static final class Message {
        public final String name;
        public final String method;
        public final Object arguments;
        public final MethodChannel.Result result;

        Message(String name, String method, Object arguments, MethodChannel.Result result) {
            this.name = name;
            this.method = method;
            this.arguments = arguments;
            this.result = result;
        }

        @Override
        public String toString() {
            return name + (method == null ? "" : "." + method) + " " + arguments;
        }
    }

    /** What a native handler answered; it may arrive later, e.g. after a popup closes. */
    public static final class Reply implements MethodChannel.Result {
        private boolean answered;
        private Object value;

        @Override
        public void success(Object result) {
            answer();
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answer();
        }

        @Override
        public void notImplemented() {
            answer();
        }

        private void answer() {
            if (answered) {
                throw new IllegalStateException("Reply already submitted");
            }
            answered = true;
        }

        public boolean isAnswered() {
            return answered;
        }

        public Object value() {
            return value;
        }
    }
}
