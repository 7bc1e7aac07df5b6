/*
 * Launches the splash the way the home screen does and drives it with a paused main looper,
 * advancing time by hand so the advert countdown can be checked second by second. The tests cover
 * the first-run consent popup and what agreeing or declining does to JPush and MobSDK, the picture
 * advert and its countdown, the video advert with its mute toggle, a tap on the advert, an advert
 * that is not running, and a second launcher copy. Every path that runs to the end finishes the
 * splash and starts the main page with firstEnter set, checked by assertMainPageOpened.
 */
package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The launcher's splash asks for the privacy consent on the first run, shows the advert
 * and hands over to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Makes sure the test backend exists before any screen is launched, since the splash
        // fetches from it on start.
        TestBackend.get();
        app = RuntimeEnvironment.getApplication();
        // The splash writes these static fields, so they are reset to keep one test's fetched
        // reminders or short-video flag from satisfying another test's wait.
        MyApplication.hasShortVideo = false;
        MyApplication.remindIds = new ArrayList<>();
    }

    /** The launcher's intent, as the home screen starts the app. */
    private ActivityController<SplashActivity> launcher() {
        // The package manager's launch intent carries the launcher action and category, so the
        // splash starts exactly as it does from the home screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    private SplashActivity launch() {
        return launcher().setup().get();
    }

    /**
     * Robolectric's paused looper runs delayed tasks only when its clock is advanced, so the
     * countdown moves only through this call.
     */
    private static void run(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Lets time pass until the advert is on screen. */
    private static void awaitAdvert(SplashActivity splash) throws Exception {
        // Each poll advances the clock by 20 ms before checking, so the advert becomes visible
        // once its delayed or fetched setup has run.
        TestBackend.await(() -> {
            run(Duration.ofMillis(20));
            return splash.findViewById(R.id.rl_container).getVisibility() == View.VISIBLE;
        });
    }

    /** The splash closed and opened the main page as the first entry; the intent it used. */
    private Intent assertMainPageOpened(SplashActivity splash) {
        // getNextStartedActivity consumes the recorded intent, so a second call would return the
        // next one, or null.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("firstEnter", false));
        assertTrue(splash.isFinishing());
        // After the hand-over the stored first-enter flag must read 1.
        assertEquals(1, BQJSPUtils.getFirstEnter(app));
        return next;
    }

    @Test
    public void theFirstRunAsksForConsentAndAgreeStartsTheSdks() throws Exception {
        SplashActivity splash = launch();
        TextView protocol = splash.findViewById(R.id.tv_protocol);
        // The consent popup is shown on the very first run, before anything else.
        assertTrue(protocol.getText().toString().startsWith("欢迎使用优选商城！\n"));
        // Neither Back nor a touch outside closes it.
        View popup = (View) protocol.getParent().getParent().getParent().getParent();
        // Only the ACTION_UP half of Back is dispatched; the protocol text still being attached
        // shows that neither this nor the click closed the popup.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        popup.performClick();
        assertTrue(protocol.isAttachedToWindow());

        tap(splash.findViewById(R.id.tv_agree));
        assertFalse(BQJSPUtils.getShowPrivacyDialog(app));
        // A non-empty registration ID shows that JPush was started after consent.
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        assertTrue(app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("collectionAuth", false));
        assertTrue(MobSDK.getPolicyGrantResult());
        // After agreeing, the protocol text is gone from the activity's views and the advert
        // follows.
        assertNull(splash.findViewById(R.id.tv_protocol));
        awaitAdvert(splash);
    }

    @Test
    public void theAdvertCountsDownAndOpensTheMainPage() throws Exception {
        // With member 1 signed in, the launch below shows no consent popup and goes straight to
        // the advert.
        TestMember.signIn("1");

        SplashActivity splash = launch();
        assertNull(splash.findViewById(R.id.tv_protocol));
        awaitAdvert(splash);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.img_adv).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_mute).getVisibility());
        // The countdown starts at 5 seconds; after 2000 ms it reads 3, so the label drops by one
        // each second.
        assertEquals("5s 立即跳过", ((TextView) splash.findViewById(R.id.tv_jump_now)).getText().toString());
        run(Duration.ofMillis(2000));
        assertEquals("3s 立即跳过", ((TextView) splash.findViewById(R.id.tv_jump_now)).getText().toString());
        // Fetched meanwhile: the member's reminders and whether there are opening short videos.
        TestBackend.await(() -> MyApplication.remindIds.contains("1031") && MyApplication.hasShortVideo);
        // At 3 seconds left the splash must still be open; the hand-over comes only when the
        // countdown ends.
        assertFalse(splash.isFinishing());

        // The remaining 3000 ms brings the total to 5 seconds, the countdown reaches zero and the
        // main page opens; openShortVideoDialog is expected true because hasShortVideo was set
        // true above.
        run(Duration.ofMillis(3000));
        assertTrue(assertMainPageOpened(splash).getBooleanExtra("openShortVideoDialog", false));
    }

    /** First run, later runs: declining keeps asking, the advert follows either way; skip and no advert go straight on. */
    @Test
    public void declineKeepsAskingAndEveryRunReachesTheMainPage() throws Exception {
        {
            // The braces scope this first splash so the name can be declared again for the launch
            // with no advert.
            SplashActivity splash = launch();
            // The decline button's id is spelled tv_cacel in the layout.
            tap(splash.findViewById(R.id.tv_cacel));
            assertTrue(BQJSPUtils.getShowPrivacyDialog(app));
            // The default passed to getBoolean is true, so reading false proves that false was
            // actually stored, not just missing.
            assertFalse(app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("collectionAuth", true));
            assertFalse(MobSDK.getPolicyGrantResult());
            // An empty registration ID shows that JPush was not started after the decline.
            assertEquals("", JPushInterface.getRegistrationID(app));
            awaitAdvert(splash);
            // The skip label ends the countdown early and hands over at once.
            tap(splash.findViewById(R.id.tv_jump_now));
            assertMainPageOpened(splash);
        }
        // The next run asks again.
        SplashActivity again = launch();
        assertTrue(again.findViewById(R.id.tv_protocol).isAttachedToWindow());

        // With no advert running, the splash goes straight on.
        BQJSPUtils.setShowPrivacyDialog(app, false);
        JsonObject advert = TestBackend.get().store().list("adverts").get(0).getAsJsonObject();
        // The seeded advert is edited in place: endTime 1 makes the splash treat it as not
        // running, as the hidden container below shows, and the finally block puts back 0 for
        // later tests.
        advert.addProperty("endTime", 1);
        try {
            SplashActivity splash = launch();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still returns it.
            TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(View.GONE, splash.findViewById(R.id.rl_container).getVisibility());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            advert.addProperty("endTime", 0);
        }
    }

    @Test
    public void tappingTheAdvertOpensItsFlutterPage() throws Exception {
        SplashActivity splash = launch();
        tap(splash.findViewById(R.id.tv_agree));
        awaitAdvert(splash);
        tap(splash.findViewById(R.id.img_adv));
        Intent page = shadowOf(app).getNextStartedActivity();
        // A tap on the picture opens the advert's Flutter route, passing its resource type and the
        // status sent on this first run as a map.
        assertEquals("flutterroute://mall/inside/advertis_details_page", page.getStringExtra("url"));
        // The first run sent status 0, which the advert carries back.
        Map<String, Object> params = new HashMap<>();
        params.put("resourceType", "1");
        params.put("status", "0");
        assertEquals(params, page.getSerializableExtra("url_param"));
        assertTrue(splash.isFinishing());
        assertEquals(1, BQJSPUtils.getFirstEnter(app));
    }

    @Test
    public void theVideoAdvertPlaysForItsOwnTimeWithAMuteToggle() throws Exception {
        BQJSPUtils.setShowPrivacyDialog(app, false);
        JsonObject advert = TestBackend.get().store().list("adverts").get(0).getAsJsonObject();
        // A deep copy of the picture advert is kept so the finally block can put it back whole
        // after the advert is turned into a video.
        JsonObject picture = advert.deepCopy();
        String video = TestBackend.get().baseUrl() + "/static/advert-1.mp4";
        JsonObject resource = new JsonObject();
        resource.addProperty("url", video);
        // videoTime 3 replaces the picture's 5-second countdown, which is why the label below
        // reads 3s.
        resource.addProperty("videoTime", 3);
        advert.addProperty("resourceType", 0);
        advert.add("resourceUrl", resource);
        try {
            // Robolectric's ShadowMediaPlayer needs media info registered for a data source before
            // it can play it; here the clip lasts 3000 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
            SplashActivity splash = launch();
            awaitAdvert(splash);
            assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_video).getVisibility());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_mute).getVisibility());
            // The system creates the video's surface; the player starts muted.
            SurfaceView surface = splash.findViewById(R.id.jz_video_adv);
            // Robolectric never creates real surfaces, so each registered holder callback is told
            // by hand that the surface exists, which lets the player start.
            for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                c.surfaceCreated(surface.getHolder());
            }
            run(Duration.ofMillis(100));
            assertEquals("3s 立即跳过", ((TextView) splash.findViewById(R.id.tv_jump_now)).getText().toString());
            tap(splash.findViewById(R.id.ll_mute));
            // After the tap the mute icon shows the not-muted image, checked through the resource
            // id the drawable was created from.
            assertEquals(R.mipmap.ic_adv_not_mute, shadowOf(((ImageView) splash.findViewById(R.id.img_mute)).getDrawable()).getCreatedFromResId());

            // Once the 3 seconds of the video's own time have passed, the splash hands over to the
            // main page.
            run(Duration.ofMillis(3000));
            assertMainPageOpened(splash);
        } finally {
            // The kept copy replaces the video advert at index 0, even when an assertion failed.
            TestBackend.get().store().list("adverts").set(0, picture);
        }
    }

    @Test
    public void aSecondLauncherCopyOverARunningTaskClosesItself() {
        ActivityController<SplashActivity> copy = launcher();
        // Marking the activity as not the task root before create makes onCreate see another task
        // already running, and the splash finishes itself.
        shadowOf(copy.get()).setIsTaskRoot(false);
        copy.create();
        assertTrue(copy.get().isFinishing());
    }
}
