package com.zenrotor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.idlefish.flutterboost.Dart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * S3: the application the manifest names joins the app to Flutter: Dart's pushes reach the
 * delegate, its channel calls BQJCommonMethodPlugin, and native's calls reach Dart through
 * BQJMethodChannel.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theAppIsJoinedToFlutter() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getContext());
        Activity page = Robolectric.buildActivity(BQJFlutterBoostActivity.class).setup().get();

        assertEquals("1.7.9", Dart.invokeMethod("bqj_common_method", "getVersion", null).value());
        BQJMethodChannel.getInstance().nativeInvokeFlutterLogin("1", "Bearer t", "13800000001");
        assertEquals("bqj_method_channel", Dart.invocations().get(0).name);
        Dart.pushNativeRoute("native://mall/login", null);
        assertEquals("flutterroute://mall/user/login_page", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    }
}
