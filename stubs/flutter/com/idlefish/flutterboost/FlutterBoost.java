// Stand-in for FlutterBoost: one engine, the app's delegate, the activity in front, and the
// events between native and Dart. No Dart runs here; com.idlefish.flutterboost.Dart takes its seat.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;
    FlutterBoostDelegate delegate;
    final Map<String, List<EventListener>> listeners = new HashMap<>();
    /** Live activities, the one last created or resumed at the end. */
    private final List<Activity> activities = new ArrayList<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    /** Starts afresh: a new engine, this delegate, no listeners, nothing sent to Dart yet. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        engine = new FlutterEngine();
        listeners.clear();
        activities.clear();
        Dart.reset();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                engine.getPlugins().detachFromActivity(activity);
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    private void toTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The activity in front, or null when none is alive. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Opens a Flutter page: the delegate's pushFlutterRoute shows it. */
    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    public void open(String pageName, Map<String, Object> arguments) {
        open(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    public void sendEventToFlutter(String key, Map<Object, Object> args) {
        Dart.events.add(new Dart.Message(key, null, args, null));
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        List<EventListener> added = list;
        return () -> added.remove(listener);
    }
}
