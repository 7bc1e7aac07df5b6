/*
 * Exercises LoginManager's two entry points: jumpLoginPage, which opens the Flutter login route,
 * and oneKeyLogin, which starts the JVerification auth page. setUp builds a plain host activity,
 * gives MyApplication.remindIds a fresh list and initialises JPush and JVerification. tearDown
 * clears the jverification.phone property, which a test sets to the number the sign-in is expected
 * to use. openAuthPage builds the started auth activity and ticks its agreement box, and
 * loginButton finds the button by its label, so each test clicks through the page as a user would.
 * The tests check the stored login data and JPush values, the call sent to Dart, and that a
 * refused or cancelled attempt leaves the user signed out.
 */
package com.zenrotor.mall.utils;

import static com.zenrotor.mall.TestScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyAuthActivity;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.idlefish.flutterboost.Dart;
import com.zenrotor.mall.BQJFlutterBoostActivity;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The login page; one-click sign-in through the JVerification stand-in and the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestBackend.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh list for each test, so the wait for 1031 in the sign-in test cannot pass on an
        // entry left by an earlier test.
        MyApplication.remindIds = new ArrayList<>();
        // The SDKs start once the privacy consent is given.
        JPushInterface.init(activity);
        JVerificationInterface.init(activity);
    }

    @After
    public void tearDown() {
        // Clears the phone set by a test so that number does not carry over into the next test.
        System.clearProperty("jverification.phone");
    }

    /** Opens the one-click page, its agreement ticked. */
    private ActivityController<JVerifyAuthActivity> openAuthPage() {
        LoginManager.oneKeyLogin(activity);
        // The auth activity is built from the intent that oneKeyLogin started, so it sees that
        // intent's extras.
        ActivityController<JVerifyAuthActivity> page = Robolectric.buildActivity(JVerifyAuthActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // The first CheckBox on the page is taken as the agreement box, and it is ticked before
        // any click on the login button.
        find(page.get().getWindow().getDecorView(), CheckBox.class).setChecked(true);
        return page;
    }

    /** The page's login button, labelled as LoginManager configures it. */
    private static Button loginButton(ActivityController<JVerifyAuthActivity> page) {
        ArrayList<View> found = new ArrayList<>();
        page.get().getWindow().getDecorView().findViewsWithText(found, "本机号码一键登录", View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if the label changes, so a renamed button fails here.
        return (Button) found.get(0);
    }

    @Test
    public void theLoginPageOpensInFlutter() {
        LoginManager.jumpLoginPage(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BQJFlutterBoostActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(BQJFlutterBoostActivity.class, intent).setup().get();
        // The first child of the content view shows the route and its arguments as text; the login
        // route is opened with an empty argument map.
        TextView shown = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Flutter page: flutterroute://mall/user/login_page {}", shown.getText().toString());
    }

    @Test
    public void theMemberIsSignedInAndDartIsTold() throws Exception {
        System.setProperty("jverification.phone", "13800000001");
        ActivityController<JVerifyAuthActivity> page = openAuthPage();
        loginButton(page).performClick();
        // The wait holds until both the stored login flag and the 1031 entry in remindIds are
        // present.
        TestBackend.await(() -> BQJSPUtils.isLogin(activity) && MyApplication.remindIds.contains("1031"));

        assertEquals("1", BQJSPUtils.getMemberId(activity));
        assertEquals("13800000001", BQJSPUtils.getPhone(activity));
        // The token is stored with its Bearer prefix, and that same prefixed value is what Dart is
        // expected to receive.
        assertTrue(BQJSPUtils.getToken(activity).startsWith("Bearer "));
        JsonObject member = TestBackend.get().store().member("1");
        // The registration id kept in the jpush preferences must equal the one stored on member 1
        // in the backend, and the alias is set to the member id.
        assertEquals(activity.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registrationId", null),
                member.get("registrationId").getAsString());
        assertEquals("1", activity.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // The first call on the Dart side is the login notice, carrying the user id, token and
        // phone.
        Dart.Message told = Dart.invocations().get(0);
        assertEquals("nativeInvokeFlutterLogin", told.method);
        Map<String, Object> expected = new HashMap<>();
        expected.put("userId", "1");
        expected.put("token", BQJSPUtils.getToken(activity));
        expected.put("phone", "13800000001");
        assertEquals(expected, told.arguments);
    }

    @Test
    public void aRefusedOrCancelledSignInLeavesTheUserSignedOut() throws Exception {
        // The backend refuses a token without a whole number.
        System.setProperty("jverification.phone", "1380013");
        loginButton(openAuthPage()).performClick();
        TestBackend.await(() -> "一键登录失败，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt stored no login.
        assertFalse(BQJSPUtils.isLogin(activity));

        // Back on the page answers 6002: nothing is sent.
        ActivityController<JVerifyAuthActivity> page = openAuthPage();
        page.get().onBackPressed();
        // Idling the main looper runs the work posted by the back press before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BQJSPUtils.isLogin(activity));
        // No Dart call was made during either the refused or the cancelled attempt.
        assertTrue(Dart.invocations().isEmpty());
    }
}
