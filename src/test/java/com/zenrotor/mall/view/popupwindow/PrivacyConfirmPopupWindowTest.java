/*
 * Shows the privacy confirmation popup through XPopup, with back and outside touches disabled, on
 * a fresh activity in each test. The popup is built with false and null, as the gated tabs and
 * buttons build it. Agreeing should clear the show-dialog flag, start JPush, turn on the JPush
 * collection and MobSDK consents, enable JVerification and remove the popup. Cancelling should
 * turn those consents off, keep the flag set and leave the registration id empty. The third test
 * finds the policy link span in the content text and checks the web page it opens.
 */
package com.zenrotor.mall.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy confirmation a gated action shows while the first-run consent is still open.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConfirmPopupWindowTest {
    private Activity activity;
    private PrivacyConfirmPopupWindow popup;
    /**
     * The jpush preferences, from which the collection consent is read back as collectionAuth.
     */
    private SharedPreferences jpush;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        jpush = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        // As the gated tabs and buttons show it.
        popup = new PrivacyConfirmPopupWindow(activity, false, null);
        // With back and outside touches off, only the two buttons can close the popup in these
        // tests.
        new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }

    private void click(int id) {
        TestScreens.tap(popup.findViewById(id));
    }

    @Test
    public void agreeStartsTheSdksAndClearsTheFlag() {
        // With empty preferences the flag reads true before any choice is made.
        assertTrue(BQJSPUtils.getShowPrivacyDialog(activity));
        click(R.id.tv_agree);
        assertFalse(BQJSPUtils.getShowPrivacyDialog(activity));
        assertFalse(JPushInterface.getRegistrationID(activity).isEmpty());
        assertTrue(jpush.getBoolean("collectionAuth", false));
        assertTrue(MobSDK.getPolicyGrantResult());
        assertTrue(JVerificationInterface.checkVerifyEnable(activity));
        // The dismissed popup has been detached from its parent.
        assertNull(popup.getParent());
    }

    @Test
    public void cancelRevokesTheConsentsAndKeepsAsking() {
        // Both consents are turned on first, so the cancel can be seen turning them off.
        JCollectionAuth.setAuth(activity, true);
        MobSDK.submitPolicyGrantResult(true);
        click(R.id.tv_cacel);
        // Read with a default of true, so false means the consent was written as false and is not
        // merely missing.
        assertFalse(jpush.getBoolean("collectionAuth", true));
        assertFalse(MobSDK.getPolicyGrantResult());
        assertTrue(BQJSPUtils.getShowPrivacyDialog(activity));
        assertEquals("", JPushInterface.getRegistrationID(activity));
        assertNull(popup.getParent());
    }

    @Test
    public void thePolicyLinkOpensThePrivacyPage() {
        TextView content = popup.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the content is taken as the policy link.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《示例店隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling onClick directly runs the link as a tap on it would.
        link.onClick(content);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("隐私政策", next.getStringExtra("title"));
        assertEquals("https://privacy.example/privacy_for_app.html", next.getStringExtra("url"));
    }
}
