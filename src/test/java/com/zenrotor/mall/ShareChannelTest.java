package com.zenrotor.mall;

import static com.zenrotor.mall.ChannelHost.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Shares Dart asks for: plain WeChat shares, and the mini-program cards that carry the member's
 * invite code from the backend (pre-sale, diary, invitations).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelTest {
    private ChannelHost host;

    @Before
    public void setUp() {
        host = new ChannelHost();
    }

    /** What the share stand-in sent last, once it has sent something. */
    private String shared() throws Exception {
        // The wait only asks for a non-empty log and the newest entry is returned. A test that
        // needs a later message clears the log first, as the invitation test does.
        TestBackend.await(() -> !ShadowLog.getLogsForTag("OnekeyShare").isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OnekeyShare");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void linksAndAppletsGoToWechatAsGiven() throws Exception {
        host.call("shareWechatForLink", args("title", "秋季上新", "content", "快来看", "iconUrl", "", "url", "https://m.example/new", "isWechatMoments", true));
        String link = shared();
        assertTrue(link, link.startsWith("share to WechatMoments") && link.contains("https://m.example/new"));
        host.call("shareWechatForApplet", args("title", "好物", "content", "快来看", "faceImgUrl", "https://m.example/f.png",
                "contentUrl", "https://m.example/c", "path", "/pages/main/home/home?cd=1", "faceImgData", null));
        String applet = shared();
        assertTrue(applet, applet.startsWith("share to Wechat:") && applet.contains("wxPath=/pages/main/home/home?cd=1"));
    }

    @Test
    public void aPreSaleShareCarriesTheInviteCodeAndIsCounted() throws Exception {
        TestMember.signIn("1");
        host.call("sharePreSaleDetails", args("goodsName", "秋季针织开衫", "preSaleId", "2", "imgUrl", "https://m.example/p.png"));
        assertTrue(shared().contains("wxPath=/pages/main/previewDetails/previewDetails?preId=2&cd=M00001&inviter=1"));
        // The pre-sale share is counted in the backend as a forwardCounts record of type "1" for
        // pre-sale 2, and is reported with a toast.
        TestBackend.await(() -> count("2", "1") == 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("M00001", TestBackend.get().store().member("1").get("inviteCode").getAsString());
    }

    @Test
    public void diariesGoAsCardsOrToMoments() throws Exception {
        TestMember.signIn("2");
        host.call("shareDiaryToMini", args("diaryId", "1", "title", "上新啦", "faceImg", ""));
        // Member 2's card carries that member's own code and inviter 2, while the time-line share
        // goes to Moments.
        assertTrue(shared().contains("wxPath=/pages/Ip/IpDetails/IpDetails?diaryId=1&cd=A00002&inviter=2"));
        host.call("shareDiaryWechatTimeLine", args("content", "今天上新了", "title", "上新啦", "shareUrl", "https://m.example/d/1", "faceImg", ""));
        assertTrue(shared().startsWith("share to WechatMoments"));
    }

    @Test
    public void invitationsCarryTheMembersCodeAndName() throws Exception {
        TestMember.signIn("2");
        host.call("inviteNewFriend", null);
        String invite = shared();
        assertTrue(invite, invite.contains("阿峰发现了一个宝藏平台") && invite.contains("?cd=A00002&inviter=2&cn=BQJ_poster_under"));
        // Clears the invitation message so shared() waits for the referral one instead of
        // returning the invitation again.
        ShadowLog.reset();
        host.call("internalReferral", null);
        assertTrue(shared().contains("客服A00002邀您入驻"));
    }

    /**
     * Returns the count of the first forwardCounts record whose paramId and type both match, or 0
     * while none is stored. This lets the await poll until the count appears. The store lock is
     * held while iterating.
     */
    private static long count(String paramId, String type) {
        synchronized (TestBackend.get().store()) {
            for (JsonElement e : TestBackend.get().store().list("forwardCounts")) {
                JsonObject c = e.getAsJsonObject();
                if (paramId.equals(c.get("paramId").getAsString()) && type.equals(c.get("type").getAsString())) {
                    return c.get("count").getAsLong();
                }
            }
            return 0;
        }
    }
}
