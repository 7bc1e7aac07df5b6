/*
 * Robolectric tests of the withdraw page. Each test goes through open(), which signs in a seeded
 * member, builds the activity from the intent its jump method would start, and waits until the
 * withdrawable amount loads. The controller is kept in a field so a test can pause and resume the
 * page to make it reload. The backend's store is read directly to check what a withdrawal or a
 * binding wrote. withdraw() taps the button and fills the pay password dialog, and the tests then
 * wait for the page to finish or for a toast. tearDown undoes the MobSDK grant and the system
 * property that the binding test sets.
 */
package com.zenrotor.mall.module.inside.activity;

import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.module.user.activity.BindWithDrawAccountActivity;
import com.zenrotor.mall.view.dialog.PayPasswordDialog;
import com.zenrotor.mall.view.popupwindow.DeclarePopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * Withdrawing commission and shop income, and the withdrawal rules, on the withdraw page as the
 * app opens it, with the seeded members: 阿峰 (2, bound account, pay password 123456), 小青 (1,
 * bound account, 1.5 of commission) and 阿木 (3, no account yet).
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    /**
     * Shared with the test backend; every read below holds its lock.
     */
    private final Store store = TestBackend.get().store();
    /**
     * Replaced on each open() call, so pause and resume always act on the page opened last.
     */
    private ActivityController<WithDrawActivity> controller;

    @After
    public void tearDown() {
        // Reset after every test because the binding test switches both on, and later tests must
        // not start with them set.
        MobSDK.submitPolicyGrantResult(false);
        System.clearProperty("sharesdk.Wechat.icon");
    }

    /** Opens the withdraw page for the member and waits for the account to load. */
    private WithDrawActivity open(String memberId, String type) throws Exception {
        TestMember.signIn(memberId);
        controller = Robolectric.buildActivity(WithDrawActivity.class, TestScreens.jumped(host -> WithDrawActivity.jumpWithDrawActivity(host, type))).setup();
        // A non-empty amount shows that the account request has answered, so texts read right
        // after open() are already filled.
        TestBackend.await(() -> text(controller.get(), R.id.tv_with_draw_amount).length() > 0);
        return controller.get();
    }

    /** Taps the withdraw button and types the pay password into the dialog it opens. */
    private static void withdraw(WithDrawActivity page, String password) {
        TestScreens.tap(page, R.id.btn_with_draw);
        // The latest dialog must be a PayPasswordDialog; anything else fails here, before a
        // password is typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPasswordDialog);
        ((EditText) dialog.findViewById(R.id.et_pay_pwd)).setText(password);
    }

    /**
     * The newest withdrawal is the last element of "withdraws". The list must not be empty, since
     * get(-1) throws.
     */
    private JsonObject lastWithdrawal() {
        synchronized (store) {
            JsonArray all = store.list("withdraws");
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    @Test
    public void commissionGoesToWechatLessTheFeeAndIsRecorded() throws Exception {
        WithDrawActivity page = open("2", WithDrawActivity.WITH_DRAW_TYPE_COMMISSION);
        assertEquals("60.0", text(page, R.id.tv_with_draw_amount));
        // For the 60.0 of commission the fee is shown as a negative figure, -3.2.
        assertEquals("-3.2", text(page, R.id.tv_back_tax_amount));
        assertEquals("30.0  >", text(page, R.id.tv_block_reward_amount));
        assertEquals("阿峰", text(page, R.id.tv_nick_name));
        page.findViewById(R.id.img_with_draw_declare).performClick();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The rules popup is found as the last child added to the content view.
        DeclarePopupWindow rules = (DeclarePopupWindow) content.getChildAt(content.getChildCount() - 1);
        assertEquals("提现说明", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
        rules.dismiss();

        page.findViewById(R.id.rb_wechat_wallet).performClick();
        // With the WeChat wallet chosen, 56.2 of the 60.0 shown above is received.
        assertEquals("56.2", text(page, R.id.tv_acture_amount));
        // back from another page the account reloads, and the amount stays the WeChat one
        ((TextView) page.findViewById(R.id.tv_acture_amount)).setText("");
        // The field is cleared first, so the 56.2 read afterwards must have been written again by
        // the reload that pause and resume trigger.
        controller.pause().resume();
        TestBackend.await(() -> text(page, R.id.tv_acture_amount).length() > 0);
        assertEquals("56.2", text(page, R.id.tv_acture_amount));
        withdraw(page, "123456");
        TestBackend.await(page::isFinishing);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject w = lastWithdrawal();
        // Joining four fields into one string checks them together, and a failure message shows
        // all four.
        assertEquals("2 commission with_drawal applied", w.get("memberId").getAsString() + " " + w.get("withDrawType").getAsString()
                + " " + w.get("type").getAsString() + " " + w.get("cashStatus").getAsString());
        assertEquals(60.0, w.get("amount").getAsDouble(), 0.001);
        assertEquals(56.2, w.get("transferedAmount").getAsDouble(), 0.001);

        // A second open for the same member finds the commission already applied for: 0.0 is left
        // to receive and the button is disabled.
        WithDrawActivity again = open("2", WithDrawActivity.WITH_DRAW_TYPE_COMMISSION);
        assertEquals("0.0", text(again, R.id.tv_acture_amount));
        assertFalse(again.findViewById(R.id.btn_with_draw).isEnabled());
    }

    @Test
    public void withoutAnAccountTheRowBindsTheAuthorizedWechatAccount() throws Exception {
        // The grant and the icon property feed the WeChat authorization that the bind page shows;
        // tearDown clears both.
        MobSDK.submitPolicyGrantResult(true);
        System.setProperty("sharesdk.Wechat.icon", TestBackend.get().baseUrl() + "/static/wechat-3.png");
        WithDrawActivity page = open("3", WithDrawActivity.WITH_DRAW_TYPE_COMMISSION);
        assertEquals("点击设置提现账户", text(page, R.id.tv_nick_name));
        assertFalse(page.findViewById(R.id.btn_with_draw).isEnabled());

        TestScreens.tap(page, R.id.ll_with_draw_account);
        BindWithDrawAccountActivity bind = TestScreens.next(page, BindWithDrawAccountActivity.class);
        assertEquals("Wechat user", text(bind, R.id.tv_wechat_nick_name));
        assertEquals("账户手机号: 137****0003", text(bind, R.id.tv_bind_phone));
        bind.findViewById(R.id.btn_bind_account).performClick();
        TestBackend.await(bind::isFinishing);
        // Binding stores the authorized openid as member 3's cash account.
        assertEquals("openid_Wechat", store.find("withdrawAccounts", "memberId", "3").get("cashAccount").getAsString());

        // Coming back from the bind page reloads the account, so the row shows the WeChat nick
        // name and the button becomes enabled.
        controller.pause().resume();
        TestBackend.await(() -> text(page, R.id.tv_nick_name).equals("Wechat user"));
        assertTrue(page.findViewById(R.id.btn_with_draw).isEnabled());
    }

    @Test
    public void shopIncomeGoesToPlatformReviewAsShownWithoutAFee() throws Exception {
        // Shop income reads 199.0 both as the amount and as what is received, before and after
        // choosing WeChat, so no fee is taken.
        WithDrawActivity page = open("2", WithDrawActivity.WITH_DRAW_TYPE_SHOP);
        assertEquals("199.0", text(page, R.id.tv_with_draw_amount));
        assertEquals("199.0", text(page, R.id.tv_acture_amount));
        page.findViewById(R.id.rb_wechat_wallet).performClick();
        String shown = text(page, R.id.tv_acture_amount);
        assertEquals("199.0", shown);
        withdraw(page, "123456");
        TestBackend.await(page::isFinishing);
        JsonObject w = lastWithdrawal();
        assertEquals("shop applied", w.get("withDrawType").getAsString() + " " + w.get("cashStatus").getAsString());
        // The stored transfer must equal the figure the page showed.
        assertEquals(Double.parseDouble(shown), w.get("transferedAmount").getAsDouble(), 0.001);
    }

    @Test
    public void theRulesStopAWithdrawal() throws Exception {
        // 1.50 less the 0.60 fee is under the 1 yuan minimum: refused before the password.
        WithDrawActivity small = open("1", WithDrawActivity.WITH_DRAW_TYPE_COMMISSION);
        // Captured before the tap, so the check below can tell that no password dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        small.findViewById(R.id.btn_with_draw).performClick();
        assertEquals("提现金额必须大于1元", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // A wrong pay password: the server refuses, the page stays and the subsidy stays to withdraw.
        WithDrawActivity subsidy = open("2", WithDrawActivity.WITH_DRAW_TYPE_TEAMSUBSIDY);
        assertEquals("15.0", text(subsidy, R.id.tv_with_draw_amount));
        withdraw(subsidy, "000000");
        // This toast comes from the server's reply, so it is awaited rather than read at once.
        TestBackend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subsidy.isFinishing());
        // Income 6 still has an empty withDrawId, so the refused request did not tie it to a
        // withdrawal.
        assertEquals("", store.find("incomes", "incomeId", "6").get("withDrawId").getAsString());
    }
}
