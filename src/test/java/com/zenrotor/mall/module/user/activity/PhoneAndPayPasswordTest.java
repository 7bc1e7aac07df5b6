/*
 * Checks SMS verification, changing the pay password and changing the phone, driving the pages and
 * reading the signed-in member's record in the store. passCheck requests a code, reads it with
 * TestMember.smsCode, types it or a given wrong code, taps next and returns the intent of the page
 * the check opened. Tests then build that next page from the intent, so any extras it carries
 * reach that page. The member object is read after each action to see the stored password or
 * phone.
 */
package com.zenrotor.mall.module.user.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static com.zenrotor.mall.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Verifying the phone by SMS code, changing the phone, and setting or changing the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndPayPasswordTest {
    private Context context;
    private JsonObject member;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Signing in with the context also sets the phone that BQJSPUtils.getPhone returns, which
        // phoneIsChangedAfterTheOldOneIsVerified checks.
        member = TestMember.signIn(context);
    }

    private String phone() {
        // Read on every call, so after a phone change this gives the current number.
        return member.get("mobile").getAsString();
    }

    private VerificationPhoneActivity verify(String type) {
        // The type value decides which page opens after a passed check.
        return TestScreens.open(VerificationPhoneActivity.class, host -> VerificationPhoneActivity.jumpVerificationPhoneActivity(host, phone(), type));
    }

    /** Gets the code, types it, and returns the page the check opened (null if none). */
    private Intent passCheck(VerificationPhoneActivity page, String typed) throws Exception {
        tap(page, R.id.tv_get_auth_code);
        String code = TestMember.smsCode(phone());
        // A null typed value means the real code is entered, so the check passes.
        type(page, R.id.et_auth_code, typed == null ? code : typed);
        tap(page, R.id.btn_next);
        // Either outcome ends the wait: a toast when the code is refused, or a started activity
        // when it is accepted.
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0 || shadowOf(page).peekNextStartedActivity() != null);
        // This returns null when only a toast appeared.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() throws Exception {
        Intent next = passCheck(verify(VerificationPhoneActivity.RESET_PAY_PASSWORD), null);
        // The reset type leads to ModifyPayPasswordActivity.
        assertEquals(ModifyPayPasswordActivity.class.getName(), next.getComponent().getClassName());

        submitNewPassword(Robolectric.buildActivity(ModifyPayPasswordActivity.class, next).setup().get(), "258013");
    }

    /** Types the new password twice and submits it; the page closes once the stand-in stored it. */
    private void submitNewPassword(ModifyPayPasswordActivity page, String password) throws Exception {
        type(page, R.id.et_new_pwd, password);
        type(page, R.id.et_confirm_pwd, password);
        tap(page, R.id.tv_submit);
        TestBackend.await(page::isFinishing);
        // The stored cashPwd equals the typed digits, so a plain comparison is enough.
        assertEquals(password, member.get("cashPwd").getAsString());
    }

    @Test
    public void payPasswordIsChangedWithTheOldOne() throws Exception {
        // The old password is set on the member record before the page opens, so the typed old
        // password matches it.
        member.addProperty("cashPwd", "111111");
        ModifyPayPasswordActivity page = TestScreens.open(ModifyPayPasswordActivity.class,
                host -> ModifyPayPasswordActivity.jumpModifyPayPasswordActivity(host, "", ""));
        type(page, R.id.et_old_pwd, "111111");
        submitNewPassword(page, "222222");
    }

    @Test
    public void phoneIsChangedAfterTheOldOneIsVerified() throws Exception {
        Intent next = passCheck(verify(VerificationPhoneActivity.CHANGE_PHONE), null);
        ChangePhoneActivity page = Robolectric.buildActivity(ChangePhoneActivity.class, next).setup().get();
        String newPhone = TestMember.newPhone();
        type(page, R.id.et_new_phone, newPhone);
        tap(page, R.id.tv_get_auth_code);
        // The new number needs its own SMS code, fetched after its get-code tap.
        type(page, R.id.et_auth_code, TestMember.smsCode(newPhone));
        tap(page, R.id.btn_submit);
        TestBackend.await(page::isFinishing);
        assertEquals(newPhone, member.get("mobile").getAsString());
        // The new number is stored on the member and also by BQJSPUtils.
        assertEquals(newPhone, BQJSPUtils.getPhone(context));
    }

    // ---- the rules these pages rest on

    @Test
    public void aWrongOrExpiredSmsCodeIsRefused() throws Exception {
        VerificationPhoneActivity page = verify(VerificationPhoneActivity.RESET_PAY_PASSWORD);
        // A five-digit code is refused, so no page is opened.
        assertNull(passCheck(page, "12345"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        JsonObject sms = TestBackend.get().store().find("smsCodes", "phone", phone());
        // Moving sendTime six minutes back makes the stored code old enough to be refused as
        // expired.
        sms.addProperty("sendTime", System.currentTimeMillis() - 6 * 60 * 1000L);
        // Typing the correct code shows the refusal comes from age alone.
        type(page, R.id.et_auth_code, sms.get("code").getAsString());
        ShadowToast.reset();
        tap(page, R.id.btn_next);
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aPayPasswordMustBeSixDigitsTypedTwiceAndNameTheOldOne() throws Exception {
        member.addProperty("cashPwd", "111111");
        ModifyPayPasswordActivity page = TestScreens.open(ModifyPayPasswordActivity.class,
                host -> ModifyPayPasswordActivity.jumpModifyPayPasswordActivity(host, "", ""));
        type(page, R.id.et_old_pwd, "111111");
        // The five-digit and mismatch cases are checked with no wait, since their toasts appear at
        // the tap itself.
        type(page, R.id.et_new_pwd, "22222");
        type(page, R.id.et_confirm_pwd, "22222");
        tap(page, R.id.tv_submit);
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_new_pwd, "222222");
        type(page, R.id.et_confirm_pwd, "222223");
        tap(page, R.id.tv_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused only after a wait, unlike the two checks before it.
        type(page, R.id.et_old_pwd, "999999");
        // The confirm field is set back to 222222 so the new and confirm fields match and only the
        // old password is wrong.
        type(page, R.id.et_confirm_pwd, "222222");
        ShadowToast.reset();
        tap(page, R.id.tv_submit);
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
        // The refused change leaves the stored password as it was.
        assertEquals("111111", member.get("cashPwd").getAsString());
    }

    @Test
    public void aNewPhoneMustBeAFreeMobileNumber() throws Exception {
        String taken = member.get("mobile").getAsString();
        // A second sign-in makes the first member's number one that belongs to another member.
        member = TestMember.signIn(context);
        ChangePhoneActivity page = TestScreens.open(ChangePhoneActivity.class, ChangePhoneActivity::jumpChangePhoneActivity);
        type(page, R.id.et_new_phone, "");
        tap(page, R.id.tv_get_auth_code);
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_new_phone, "2380000000");
        tap(page, R.id.tv_get_auth_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An invalid number gets no SMS code stored for it.
        assertNull(TestBackend.get().store().find("smsCodes", "phone", "2380000000"));

        // A taken number still gets a code, and the refusal only comes on submit.
        type(page, R.id.et_new_phone, taken);
        tap(page, R.id.tv_get_auth_code);
        type(page, R.id.et_auth_code, TestMember.smsCode(taken));
        ShadowToast.reset();
        tap(page, R.id.btn_submit);
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());
        // phone() now reads the second member, whose number is unchanged.
        assertEquals(phone(), member.get("mobile").getAsString());
    }
}
