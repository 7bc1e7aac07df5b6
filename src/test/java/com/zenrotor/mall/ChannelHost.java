package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host side of the channel tests: the engine with BQJCommonMethodPlugin on it, a Flutter page
 * in front (which attaches the plugin), the Flutter pages native opened, and Dart's calls.
 */
final class ChannelHost implements FlutterBoostDelegate {
    final List<FlutterBoostRouteOptions> flutterPages = new ArrayList<>();
    final Activity activity;

    ChannelHost() {
        TestBackend.get();
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), this,
                engine -> engine.getPlugins().add(new BQJCommonMethodPlugin()));
        activity = Robolectric.buildActivity(BQJFlutterBoostActivity.class).setup().get();
    }

    /** Dart calling a method of bqj_common_method; the main looper then runs what it posted. */
    Dart.Reply call(String method, Object args) {
        Dart.Reply reply = Dart.invokeMethod("bqj_common_method", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * A tap on a view of a popup; the main looper then runs what it posted (ButterKnife's
     * debounce lets the next tap through only after that).
     */
    void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a member of the backend's data, with a token the backend issued. */
    void signIn(String memberId) {
        BQJSPUtils.login(activity, memberId, TestBackend.get().store().member(memberId).get("mobile").getAsString(),
                "Bearer ", TestBackend.get().store().newToken(memberId));
    }

    /** The popup of this type over the page, or null. */
    <T extends View> T popup(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
    }

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        flutterPages.add(options);
    }
}
