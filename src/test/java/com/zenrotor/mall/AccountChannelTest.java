/*
 * Robolectric tests that send Flutter channel calls through a fresh ChannelHost and check what the
 * app does: the stored login, the activity or Flutter page opened next, the reply handed back,
 * toasts, and the chat screen. setUp grants the MobSDK privacy policy before every test, and the
 * refused-authorization test withdraws it. Work that finishes on the test backend later is checked
 * with TestBackend.await instead of at once.
 */
package com.zenrotor.mall;

import static com.zenrotor.mall.ChannelHost.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.idlefish.flutterboost.Dart;
import com.mob.MobSDK;
import com.v5kf.client.ui.ClientChatActivity;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.view.popupwindow.TeamPerformanceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Signing in and up done in Flutter, WeChat/QQ authorization, and the customer-service chat.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChannelTest {
    private ChannelHost host;

    @Before
    public void setUp() {
        host = new ChannelHost();
        MobSDK.submitPolicyGrantResult(true);
    }

    @Test
    public void aFlutterLoginIsKeptAndOpensTheMainPage() throws Exception {
        String token = TestBackend.get().store().newToken("1");
        // token_type keeps its trailing space, so the stored token is the plain concatenation,
        // e.g. "Bearer " + "t1" gives "Bearer t1".
        host.call("loginSuccess", args("userId", "1", "phone", "13800000001", "token_type", "Bearer ", "token", token));
        assertEquals("1", BQJSPUtils.getMemberId(host.activity));
        assertEquals("Bearer " + token, BQJSPUtils.getToken(host.activity));
        // The member id is also saved as the jpush alias.
        assertEquals("1", host.activity.getSharedPreferences("jpush", Activity.MODE_PRIVATE).getString("alias", null));
        Intent next = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        // The remind ids arrive after the main page opens, so the test waits until the list is
        // exactly the one expected id.
        TestBackend.await(() -> MyApplication.remindIds.equals(Arrays.asList("1031")));
    }

    @Test
    public void aFlutterSignUpGoesToTheGuidePage() {
        host.call("registerSuccess", args("userId", "3", "phone", "13700000003", "token_type", "Bearer ",
                "token", TestBackend.get().store().newToken("3"), "userName", "团员阿木", "registerTime", "2024-05-01"));
        assertEquals("3", BQJSPUtils.getMemberId(host.activity));
        assertEquals("flutterroute://mall/user/user_guide_page", host.openedFlutterPage());
        // The Flutter page gets userName as nikeName, the register time unchanged, and from set to
        // register.
        assertEquals(args("nikeName", "团员阿木", "registerTime", "2024-05-01", "from", "register"), host.openedFlutterPageArguments());
    }

    @Test
    public void wechatAndQqAuthorizationsAreTheReplies() {
        Dart.Reply wechat = host.call("wechatLogin", null);
        // The two replies name the nickname key differently: nikeName for WeChat, nickName for QQ.
        assertEquals(args("openId", "openid_Wechat", "unionId", "unionid_Wechat", "nikeName", "Wechat user"), wechat.value());
        Dart.Reply qq = host.call("qqLogin", null);
        assertEquals(args("openId", "openid_QQ", "nickName", "QQ user"), qq.value());
    }

    @Test
    public void aRefusedAuthorizationIsToldAndAnsweredWithAnError() {
        MobSDK.submitPolicyGrantResult(false);
        Dart.Reply wechat = host.call("wechatLogin", null);
        // With the policy refused, the call shows a toast and still answers with a null value, so
        // the Dart side is not left waiting.
        assertEquals("微信登录异常", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isAnswered());
        assertNull(wechat.value());
    }

    @Test
    public void theServiceChatOpensForAMemberAndItsLinksOpenAsPages() throws Exception {
        TestMember.signIn("1");
        host.call("linkService", null);
        // For a member, the chat opens only after a backend round trip, unlike the guest case
        // below, which reads the started activity at once.
        TestBackend.await(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(ClientChatActivity.class.getName(), chat.getComponent().getClassName());
        ClientChatActivity page = Robolectric.buildActivity(ClientChatActivity.class, chat).setup().get();
        // The chat screen's root holds the status text at 0, the scrolling message lines at 1, and
        // the input line (text field, send button) at 2.
        LinearLayout root = (LinearLayout) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("机器人服务中", ((TextView) root.getChildAt(0)).getText().toString());
        LinearLayout inputLine = (LinearLayout) root.getChildAt(2);
        ((EditText) inputLine.getChildAt(0)).setText("帮助 https://m.example/help");
        inputLine.getChildAt(1).performClick();
        LinearLayout lines = (LinearLayout) ((ScrollView) root.getChildAt(1)).getChildAt(0);
        // The newest line is the sent message; tapping it opens its link in WebActivity with the
        // chat's title.
        lines.getChildAt(lines.getChildCount() - 1).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/help", web.getStringExtra("url"));
        assertEquals("V5智能客服", web.getStringExtra("title"));
    }

    @Test
    public void aGuestChatsWithoutAsking() {
        host.call("linkService", null);
        Intent chat = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(ClientChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void theMonthlyLevelNoticeIsMarkedSeenOnceClosed() throws Exception {
        TestMember.signIn("3");
        synchronized (TestBackend.get().store()) {
            // Without levelShowDate, member 3 counts as not having seen the notice, so the dialog
            // is shown; the change is made while holding the store's lock.
            TestBackend.get().store().member("3").remove("levelShowDate");
        }
        host.call("showTeamPerformanceDialog", args("nickName", "团员阿木", "level", "主管", "levelGradle", 0, "levelType", 0));
        TeamPerformanceDialog notice = TestScreens.popup(host.activity, TeamPerformanceDialog.class);
        assertEquals("本月您的等级依然是主管级别", ((TextView) notice.findViewById(R.id.tv_level_sub_desc)).getText().toString());
        // Closing by tapping the container dismisses the dialog and makes the backend record
        // levelShowDate, which the last line waits for.
        TestScreens.tap(notice.findViewById(R.id.rl_container));
        assertNull(TestScreens.popup(host.activity, TeamPerformanceDialog.class));
        TestBackend.await(() -> TestBackend.get().store().member("3").has("levelShowDate"));
    }
}
