package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.FlutterBoost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The host side of the channel tests: the engine with the app's delegate and BQJCommonMethodPlugin
 * on it, a Flutter page in front (which attaches the plugin), and Dart's calls.
 */
final class ChannelHost {
    final Activity activity;

    ChannelHost() {
        TestBackend.get();
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), new BQJFlutterBoostDelegate(),
                engine -> engine.getPlugins().add(new BQJCommonMethodPlugin()));
        activity = Robolectric.buildActivity(BQJFlutterBoostActivity.class).setup().get();
    }

    /** The arguments of a call: keys and values one after the other. */
    static Map<String, Object> args(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Dart calling a method of bqj_common_method; the main looper then runs what it posted. */
    Dart.Reply call(String method, Object args) {
        Dart.Reply reply = Dart.invokeMethod("bqj_common_method", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** The route of the Flutter page native opened last ("" when the page opened last is native). */
    String openedFlutterPage() {
        return flutterPage().getStringExtra("url");
    }

    /** The arguments of that Flutter page. */
    @SuppressWarnings("unchecked")
    Map<String, Object> openedFlutterPageArguments() {
        return (Map<String, Object>) flutterPage().getSerializableExtra("url_param");
    }

    private Intent flutterPage() {
        Intent page = shadowOf(activity).peekNextStartedActivity();
        return page != null && BQJFlutterBoostActivity.class.getName().equals(page.getComponent().getClassName()) ? page : new Intent();
    }
}
