/*
 * Exercises account cancellation, the safety center's navigation, the help document list and the
 * feedback form, each with a member signed in by TestMember in setUp. Cancellation goes through
 * two steps: chooseReason opens the reason wheel and picks an index, then apply taps the apply
 * button and waits for a toast, further dialogs or the failure panel. Assertions then read the
 * member's live record for cancelled and cancelReason.
 */
package com.zenrotor.mall.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.user.adapter.LogoutFailReasonAdapter;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.LoginManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Cancelling the account, the safety center, feedback and the help documents.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    private Context context;
    /**
     * The signed-in member's record; tests change its balance and read the cancel fields from it.
     */
    private JsonObject member;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        member = TestMember.signIn(context);
    }

    private UserLogoutActivity logoutPage() {
        return TestScreens.open(UserLogoutActivity.class, UserLogoutActivity::jumpUserLogoutActivity);
    }

    /** Opens the reason picker, turns its wheel to the index and confirms. */
    private static void chooseReason(UserLogoutActivity page, int index) {
        TestScreens.tap(page.findViewById(R.id.ll_choose_reason));
        // The reason is picked by its index in the wheel, and the label shown is asserted by the
        // callers.
        TestScreens.pick(index);
    }

    private static void apply(UserLogoutActivity page) throws Exception {
        ShadowToast.reset();
        // The number of dialogs already shown is taken as the baseline for the wait.
        int dialogs = ShadowDialog.getShownDialogs().size();
        TestScreens.tap(page.findViewById(R.id.btn_apply_logout));
        // The wait ends on any toast, on at least two more dialogs than before the tap, or on the
        // failure panel becoming visible.
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0 || ShadowDialog.getShownDialogs().size() > dialogs + 1
                || page.findViewById(R.id.ll_logout_fail).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAccountIsCancelledAndTheAppSignsOut() throws Exception {
        UserLogoutActivity page = logoutPage();
        // Index 1 picks the reason whose label is asserted next and stored as cancelReason.
        chooseReason(page, 1);
        assertEquals("以后不想使用示例商城了", ((TextView) page.findViewById(R.id.tv_logout_reason)).getText().toString());
        apply(page);
        assertTrue(member.get("cancelled").getAsBoolean());
        assertEquals("以后不想使用示例商城了", member.get("cancelReason").getAsString());

        // The success dialog is kept before the second apply, which may show dialogs of its own.
        Dialog done = ShadowDialog.getLatestDialog();
        // Until the dialog is confirmed the app still holds the old token: it is refused now.
        apply(page);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog signs the app out and starts the main page.
        TestScreens.tap(done.findViewById(R.id.tv_dialog_yes));
        assertFalse(BQJSPUtils.isLogin(context));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());

        // One-click sign-in with the cancelled account's phone starts a new member.
        System.setProperty("jverification.phone", member.get("mobile").getAsString());
        JVerificationInterface.init(context);
        LoginManager.oneKeyLogin(page);
        JVerifyAuthActivity auth = TestScreens.next(page, JVerifyAuthActivity.class);
        // The agreement checkbox must be checked before the one-click button is tapped.
        TestScreens.find(auth.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        TestScreens.tapText(auth, "本机号码一键登录");
        // The property is cleared right after the tap so that the phone number does not carry over
        // to later code.
        System.clearProperty("jverification.phone");
        TestBackend.await(() -> BQJSPUtils.isLogin(context));
        // A different member id shows that the number of the cancelled account is given a new
        // member.
        assertNotEquals(member.get("id").getAsString(), BQJSPUtils.getMemberId(context));
    }

    @Test
    public void aMemberWithMoneyLeftIsToldWhyNot() throws Exception {
        // A balance left over must block cancellation.
        member.addProperty("balance", 12.5);
        UserLogoutActivity page = logoutPage();
        chooseReason(page, 0);
        apply(page);
        // The apply panel is hidden and the failure list is shown in its place.
        assertEquals(View.GONE, page.findViewById(R.id.ll_apply_logout).getVisibility());
        LogoutFailReasonAdapter reasons = (LogoutFailReasonAdapter) ((RecyclerView) page.findViewById(R.id.rcv_fail_reason)).getAdapter();
        // Only the balance is listed, so no other condition blocks this member.
        assertEquals(1, reasons.getItemCount());
        assertEquals("账户余额未提现", reasons.getItem(0).getTitle());
        // A refused request never adds the cancelled field.
        assertFalse(member.has("cancelled"));
    }

    @Test
    public void anOtherReasonMustBeTypedInAtMost100Characters() throws Exception {
        UserLogoutActivity page = logoutPage();
        // Tapping apply before any reason is chosen must be refused.
        TestScreens.tap(page.findViewById(R.id.btn_apply_logout));
        assertEquals("请选择注销原因", ShadowToast.getTextOfLatestToast());
        // Index 3 is the "other" choice, which reveals the free-text box.
        chooseReason(page, 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_other_reason).getVisibility());
        TestScreens.tap(page.findViewById(R.id.btn_apply_logout));
        assertEquals("请输入注销原因", ShadowToast.getTextOfLatestToast());
        StringBuilder text = new StringBuilder();
        // 101 characters, one over the 100 limit, so the length check must refuse it.
        for (int i = 0; i < 101; i++) text.append('字');
        ((EditText) page.findViewById(R.id.et_other_reason)).setText(text);
        TestScreens.tap(page.findViewById(R.id.btn_apply_logout));
        assertEquals("注销原因最多100个字符", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_other_reason)).setText("搬家了");
        apply(page);
        assertEquals("搬家了", member.get("cancelReason").getAsString());
    }

    @Test
    public void theSafetyCenterShowsThePhoneAndLeadsToEachAccountPage() {
        SafetyCenterActivity page = TestScreens.open(SafetyCenterActivity.class, SafetyCenterActivity::jumpSafetyCenterActivity);
        String phone = member.get("mobile").getAsString();
        // The middle four digits are masked: a mobile of 13800000009 shows as 138****0009.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        int[] rows = {R.id.ll_change_phone, R.id.ll_modify_pay_pwd, R.id.ll_reset_pay_pwd, R.id.ll_user_logout};
        // The three arrays run in parallel, so entry i of each belongs to the same row.
        Class<?>[] pages = {VerificationPhoneActivity.class, ModifyPayPasswordActivity.class, VerificationPhoneActivity.class, UserLogoutActivity.class};
        // A null type means that page gets no "type" extra, and getStringExtra returns null for
        // it.
        String[] types = {VerificationPhoneActivity.CHANGE_PHONE, null, VerificationPhoneActivity.RESET_PAY_PASSWORD, null};
        for (int i = 0; i < rows.length; i++) {
            TestScreens.tap(page.findViewById(rows[i]));
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void helpDocumentsAreListed() throws Exception {
        HelpDocActivity page = TestScreens.open(HelpDocActivity.class, HelpDocActivity::jumpHelpDocActivity);
        RecyclerView list = page.findViewById(R.id.rcv_help_doc);
        // The wait is for a known question to be bound before the rows are counted.
        TestBackend.await(() -> TestScreens.anyRow(list, "多久可以收到货？"));
        assertEquals(3, TestScreens.rows(list).size());
        // Each row string starts with the question, a bar, then the start of its answer.
        assertTrue(TestScreens.rows(list).get(0).startsWith("如何修改收货地址？|在“我的-地址管理”中编辑地址"));
    }

    @Test
    public void feedbackIsKeptOnceItHasText() throws Exception {
        FeedBackActivity page = TestScreens.open(FeedBackActivity.class, FeedBackActivity::jumpFeedBackActivity);
        // An empty feedback must be refused with a toast.
        TestScreens.tap(page.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        TestScreens.tap(page.findViewById(R.id.tv_submit));
        TestBackend.await(page::isFinishing);
        // The feedback is found by its content and must carry the member's id and an origin of
        // "Android".
        JsonObject kept = TestBackend.get().store().find("feedbacks", "content", "希望增加夜间模式");
        assertEquals(member.get("id").getAsString(), kept.get("memberId").getAsString());
        assertEquals("Android", kept.get("comefrom").getAsString());
    }
}
