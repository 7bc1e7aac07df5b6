/*
 * Calls methods of the bqj_common_method channel as Dart would and checks the replies and the
 * screens they bring up. Some methods answer at once. Others open a popup or dialog, and its
 * submitted input becomes the reply, so those tests keep the Reply, act on the view found through
 * TestScreens or ShadowDialog, and only then read the value. Side effects are read back through
 * BQJSPUtils, JPushInterface, started Intents and toasts.
 */
package com.zenrotor.mall;

import static com.zenrotor.mall.ChannelHost.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.idlefish.flutterboost.Dart;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.zenrotor.mall.module.user.activity.VerificationPhoneActivity;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.view.popupwindow.CommentPopupWindow;
import com.zenrotor.mall.view.popupwindow.SeedingAreaGuidePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The channel's answers and inputs for Dart: platform info, push switch, cache, comment, photos,
 * pay password, the seeding-area guide, the profile prompt and the Alipay deduct sign.
 */
@RunWith(RobolectricTestRunner.class)
public class BQJCommonMethodPluginTest {
    private ChannelHost host;

    @Before
    public void setUp() {
        // A new host per test sets FlutterBoost up again and builds a new page, so Intents,
        // dialogs and popups from one test are not seen by the next.
        host = new ChannelHost();
    }

    @Test
    public void platformInfoIsAnswered() {
        // JPush is initialised first so it has a registration id; the channel's answer is compared
        // with JPush's own value and must not be empty.
        JPushInterface.init(host.activity);
        BQJSPUtils.setProvince(host.activity, "浙江省");
        BQJSPUtils.setCity(host.activity, "杭州市");
        assertEquals("1.7.9", host.call("getVersion", null).value());
        assertEquals("developer-default", host.call("getChannel", null).value());
        assertEquals(JPushInterface.getRegistrationID(host.activity), host.call("getRegistrationId", null).value());
        assertNotEquals("", host.call("getRegistrationId", null).value());
        assertEquals(false, host.call("isProxy", null).value());
        assertEquals("", host.call("proxyAddress", null).value());
        // getLocation answers with the province and city just stored, as a map keyed "province"
        // and "city".
        assertEquals(args("province", "浙江省", "city", "杭州市"), host.call("getLocation", null).value());
    }

    @Test
    public void pushIsSwitchedOffAndOnAndReportedAsOn() {
        // Push reads as on at the start. Status false must stop JPush itself, not just the
        // reported flag, and status true must turn the reported flag back on.
        assertEquals(true, host.call("isOpenPush", null).value());
        host.call("changePushStatus", args("status", false));
        assertTrue(JPushInterface.isPushStopped(host.activity));
        assertEquals(false, host.call("isOpenPush", null).value());
        host.call("changePushStatus", args("status", true));
        assertEquals(true, host.call("isOpenPush", null).value());
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        // Writes 3 × 1024 = 3072 bytes into the cache directory so the size reads "3KB". After
        // clearing it reads "0K", so the unit text for zero differs from the one for a non-zero
        // size.
        try (FileOutputStream out = new FileOutputStream(new File(host.activity.getCacheDir(), "img.cache"))) {
            out.write(new byte[3 * 1024]);
        }
        assertEquals("3KB", host.call("cacheSize", null).value());
        host.call("clearCache", null);
        assertEquals("0K", host.call("cacheSize", null).value());
    }

    @Test
    public void theCommentTypedIsTheReply() {
        // The Reply is kept before anything is typed; its value only arrives once the submit
        // button is tapped.
        Dart.Reply reply = host.call("showCommentDialog", args("hint", "说点什么"));
        CommentPopupWindow popup = TestScreens.popup(host.activity, CommentPopupWindow.class);
        EditText input = popup.findViewById(R.id.et_comment);
        assertEquals("说点什么", input.getHint().toString());
        input.setText("很好看");
        TestScreens.tap(popup.findViewById(R.id.tv_submit));
        assertEquals("很好看", reply.value());
        // Submitting also closes the popup, so a second lookup finds none.
        assertNull(TestScreens.popup(host.activity, CommentPopupWindow.class));
    }

    @Test
    public void anEmptyHintShowsTheDefault() {
        // An empty hint counts as no hint, and the popup falls back to its default prompt.
        host.call("showCommentDialog", args("hint", ""));
        EditText input = TestScreens.popup(host.activity, CommentPopupWindow.class).findViewById(R.id.et_comment);
        assertEquals("请输入您的评论", input.getHint().toString());
    }

    @Test
    public void photosOpenAtTheGivenIndex() {
        // Index 1 counts from zero: it picks the second of three images, so the viewer's counter
        // reads "2/3".
        host.call("seeBigPhoto", args("index", 1, "imgUrlList", Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")));
        ImageViewerPopupView viewer = TestScreens.popup(host.activity, ImageViewerPopupView.class);
        assertTrue(TestScreens.texts(viewer).contains("2/3"));
    }

    @Test
    public void theSixDigitPasswordIsTheReply() {
        // The amount comes back on the dialog prefixed with "¥", as "¥100.00".
        Dart.Reply reply = host.call("show_pay_pwd_dialog", args("withDrawAmount", "100.00"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥100.00", ((TextView) dialog.findViewById(R.id.tv_pay_pwd_amount)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_pay_pwd)).setText("123456");
        // Entering the sixth digit completes the reply on its own, with no confirm button, and
        // closes the dialog.
        assertEquals("123456", reply.value());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForgottenPasswordOpensItsReset() {
        host.call("show_pay_pwd_dialog", args("withDrawAmount", "100.00"));
        // The forgotten-password link starts VerificationPhoneActivity. Its extras are matched as
        // the Bundle's text, so the check holds whichever key carries "reset_pay_password".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget_pay_pwd).performClick();
        Intent next = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(VerificationPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("reset_pay_password"));
    }

    @Test
    public void theSeedingGuideClosesOnlyByItsButton() {
        host.call("showSeedingAreaGuide", null);
        SeedingAreaGuidePopupWindow guide = TestScreens.popup(host.activity, SeedingAreaGuidePopupWindow.class);
        // Neither the back key nor a tap on the guide itself closes it; only the tv_know button
        // does.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        guide.performClick();
        assertNotNull(TestScreens.popup(host.activity, SeedingAreaGuidePopupWindow.class));
        TestScreens.tap(guide.findViewById(R.id.tv_know));
        assertNull(TestScreens.popup(host.activity, SeedingAreaGuidePopupWindow.class));
    }

    @Test
    public void skippingTheProfilePromptIsKept() {
        // Skipping stores false, so the profile prompt reads as off afterwards.
        host.call("skip_prefect_info", null);
        assertFalse(BQJSPUtils.getShowPrefectUserInfo(host.activity));
    }

    @Test
    public void aDeductSignWithoutAlipayTellsWhy() throws Exception {
        host.call("aliPayNonSecretSign", args("signParams", "alipay_sdk=test&sign=abc"));
        // The sign result comes after the call has returned, so TestBackend.await polls until a
        // toast exists before its text is read.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The SDK answers a code other than 4001 here, with its own memo after the app's words.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("签约失败:"));
    }
}
