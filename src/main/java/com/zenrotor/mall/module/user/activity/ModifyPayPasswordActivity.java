/*
 * Lets the member set a new six-digit pay password in one of two modes, chosen by the "authCode"
 * extra. A non-empty code means reset: the old-password row is hidden and the phone and code are
 * sent. An empty code means change: the old password is sent instead. submit checks the input
 * locally, fills a ModifyUserInfoBean with only that mode's fields and sends it through
 * ModuleUserApi.modifyPassword; on code 0 it closes itself and VerificationPhoneActivity.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;

/**
 * 设置支付密码: six digits typed twice. Reached with the SMS code of a verified phone (reset), or
 * with no code (change), when the old pay password is asked instead.
 */
public class ModifyPayPasswordActivity extends KBaseActivity<BasePresenter> {
    private View llOldPwd;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;

    /**
     * Empty phone and authCode open change mode, which is how SafetyCenterActivity calls it.
     */
    public static void jumpModifyPayPasswordActivity(Activity activity, String phone, String authCode) {
        Intent intent = new Intent(activity, ModifyPayPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("authCode", authCode);
        activity.startActivity(intent);
    }

    /**
     * The extra is read fresh on each call; an absent extra gives null, which TextUtils.isEmpty
     * treats like "".
     */
    private String getPhone() {
        return getIntent().getStringExtra("phone");
    }

    private String getAuthCode() {
        return getIntent().getStringExtra("authCode");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The same emptiness test is repeated in submit, so the layout and the request body always
        // agree on the mode.
        boolean reset = !TextUtils.isEmpty(getAuthCode());
        initToolBar(true, reset ? "重置支付密码" : "修改支付密码");
        llOldPwd = findViewById(R.id.ll_old_pwd);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        // The old password is not asked for in reset mode because the SMS code stands in for it.
        llOldPwd.setVisibility(reset ? View.GONE : View.VISIBLE);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String password = etNewPwd.getText().toString();
        // String.matches must match the whole text, so "12345" and "12a456" are rejected and only
        // exactly six digits pass.
        if (!password.matches("\\d{6}")) {
            ToastUtils.showShortToast(this, "支付密码为6位数字");
            return;
        }
        // The confirmation is checked only after the format, so a malformed password never reaches
        // this message.
        if (!password.equals(etConfirmPwd.getText().toString())) {
            ToastUtils.showShortToast(this, "两次输入的密码不一致");
            return;
        }
        ModifyUserInfoBean bean = new ModifyUserInfoBean();
        bean.setCashPwd(password);
        if (TextUtils.isEmpty(getAuthCode())) {
            // The old password is not checked here; the server judges it and its message is shown.
            bean.setOldCashPwd(etOldPwd.getText().toString());
        } else {
            bean.setMobile(getPhone());
            bean.setCode(getAuthCode());
        }
        ModuleUserApi.modifyPassword(BQJSPUtils.getMemberId(this), bean, new DialogCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                // The server's message is shown whatever the code, so a refusal also explains
                // itself.
                ToastUtils.showShortToast(ModifyPayPasswordActivity.this, response.body().getMessage());
                // On any other code the page stays open with its input intact so the user can
                // retry.
                if (response.body().getCode() == 0) {
                    // The verification page that led here closes too.
                    ActivityStackManager.getAppInstance().finishActivity(VerificationPhoneActivity.class);
                    finish();
                }
            }
        });
    }
}
