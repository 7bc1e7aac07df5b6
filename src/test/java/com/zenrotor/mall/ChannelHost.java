package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
