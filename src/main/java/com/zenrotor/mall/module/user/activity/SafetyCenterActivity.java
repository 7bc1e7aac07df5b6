/*
 * Account-safety menu in which each row opens another screen, passing the stored phone where
 * verification is needed. Changing the phone and resetting the pay password both go through
 * VerificationPhoneActivity with a mode constant. Changing the pay password opens
 * ModifyPayPasswordActivity directly, with empty phone and code, which puts it in change mode. The
 * masked phone is written in onResume.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;

/**
 * 安全中心: the signed-in phone, and the ways to change it, change or reset the pay password and
 * cancel the account.
 */
public class SafetyCenterActivity extends KBaseActivity<BasePresenter> {
    /**
     * Kept as a field so onResume can rewrite it each time the page shows.
     */
    private TextView tvPhone;

    public static void jumpSafetyCenterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SafetyCenterActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_safety_center;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "安全中心");
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.ll_change_phone).setOnClickListener(v -> VerificationPhoneActivity.jumpVerificationPhoneActivity(this,
                BQJSPUtils.getPhone(this), VerificationPhoneActivity.CHANGE_PHONE));
        // Empty strings here mean no SMS code, so the next page asks for the old pay password.
        findViewById(R.id.ll_modify_pay_pwd).setOnClickListener(v -> ModifyPayPasswordActivity.jumpModifyPayPasswordActivity(this, "", ""));
        findViewById(R.id.ll_reset_pay_pwd).setOnClickListener(v -> VerificationPhoneActivity.jumpVerificationPhoneActivity(this,
                BQJSPUtils.getPhone(this), VerificationPhoneActivity.RESET_PAY_PASSWORD));
        findViewById(R.id.ll_user_logout).setOnClickListener(v -> UserLogoutActivity.jumpUserLogoutActivity(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // onResume also runs when the page first appears, so this is the only place the number is
        // written.
        super.onResume();
        // A changed phone shows when the user comes back here.
        tvPhone.setText(CommonUtils.getStarMobile(BQJSPUtils.getPhone(this)));
    }
}
