/*
 * Lets the member enter a new phone number, get an SMS code for it, and submit both to the server.
 * newPhone is the check both actions share, so the code button and the submit button reject the
 * same input with the same toasts. The countdown started after a code is sent is kept in a field
 * so onDestroy can cancel it. After a successful change the stored phone is updated, and the
 * verification screen still on the stack is closed along with this one.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.ModifyUserInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CountDownTimeUtils;
import com.zenrotor.mall.utils.ToastUtils;

/**
 * 更换手机号: after the old phone is verified, the new phone gets an SMS code and the two are
 * sent together. The new phone is then the stored one.
 */
public class ChangePhoneActivity extends KBaseActivity<BasePresenter> {
    private EditText etNewPhone;
    private EditText etAuthCode;
    private TextView tvGetAuthCode;
    /**
     * Null until a code is first sent; replaced on each later successful send.
     */
    private CountDownTimeUtils mCountDownTimerUtils;

    public static void jumpChangePhoneActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePhoneActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "更换手机号");
        etNewPhone = findViewById(R.id.et_new_phone);
        etAuthCode = findViewById(R.id.et_auth_code);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(v -> getAuthCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    /**
     * The typed phone, or null (after a toast) when it is not an 11-digit mobile number.
     */
    private String newPhone() {
        String phone = etNewPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入新手机号");
            return null;
        }
        // Must be a 1 followed by 10 digits, 11 in all: "13800000000" passes, while "12345" and
        // "+8613800000000" fail.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.showShortToast(this, "请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void getAuthCode() {
        String phone = newPhone();
        if (phone == null) {
            return;
        }
        ModuleUserApi.getAuthCode(phone, new DialogCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (response.body().getCode() == 0) {
                    // Runs 60 s in total and ticks every 1 s. It starts only after the server
                    // accepts the send, so a failed send starts no countdown.
                    mCountDownTimerUtils = new CountDownTimeUtils(tvGetAuthCode, 60 * 1000L, 1000L);
                    mCountDownTimerUtils.start();
                } else {
                    ToastUtils.showShortToast(ChangePhoneActivity.this, response.body().getMessage());
                }
            }
        });
    }

    private void submit() {
        // Checked again because the number may have been edited after the code was sent.
        String phone = newPhone();
        if (phone == null) {
            return;
        }
        // Unlike the phone, the code is not trimmed; only an empty field is rejected.
        if (etAuthCode.getText().toString().isEmpty()) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return;
        }
        ModifyUserInfoBean bean = new ModifyUserInfoBean();
        bean.setMobile(phone);
        bean.setCode(etAuthCode.getText().toString());
        // The request carries the new mobile and its SMS code together.
        ModuleUserApi.modifyPassword(BQJSPUtils.getMemberId(this), bean, new DialogCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                ToastUtils.showShortToast(ChangePhoneActivity.this, response.body().getMessage());
                if (response.body().getCode() == 0) {
                    // Writes under the same preference file and key that BQJSPUtils names, so
                    // later reads see the new number.
                    SharedPreferencesHelper.getInstance(ChangePhoneActivity.this, BQJSPUtils.SP_FILE_NAME).put(BQJSPUtils.SP_KEY_PHONE, phone);
                    // The verification of the old phone that led here closes too.
                    ActivityStackManager.getAppInstance().finishActivity(VerificationPhoneActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the countdown stops ticking against a destroyed screen.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
