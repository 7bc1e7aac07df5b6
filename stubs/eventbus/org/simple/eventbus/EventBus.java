// Replacement for the AndroidEventBus library: delivers posted events to the registered objects' @Subscriber
// methods whose parameter type accepts the event and whose tag matches.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) return;
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) break;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (subscribers) {
            subscribers.put(subscriber, methods);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) return;
        List<Object> targets;
        synchronized (subscribers) {
            targets = new ArrayList<>(subscribers.keySet());
        }
        for (Object target : targets) {
            List<Method> methods;
            synchronized (subscribers) {
                methods = subscribers.get(target);
            }
            if (methods == null) continue;
            for (Method m : methods) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s.tag().equals(tag) && m.getParameterTypes()[0].isInstance(event)) {
                    deliver(s.mode(), target, m, event);
                }
            }
        }
    }

    private void deliver(ThreadMode mode, final Object target, final Method m, final Object event) {
        switch (mode) {
            case POST:
                invoke(target, m, event);
                break;
            case ASYNC:
                new Thread(() -> invoke(target, m, event)).start();
                break;
            default:
                new Handler(Looper.getMainLooper()).post(() -> {
                    boolean registered;
                    synchronized (subscribers) {
                        registered = subscribers.containsKey(target);
                    }
                    if (registered) invoke(target, m, event);
                });
        }
    }

    private static void invoke(Object target, Method m, Object event) {
        try {
            m.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
