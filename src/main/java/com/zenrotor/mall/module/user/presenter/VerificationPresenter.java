/*
 * Handles the SMS steps before sign-up through ModuleUserApi. getAuthCode asks for a code,
 * checkAuthCode checks the code the user typed, and getRadomInviteCode requests a random invite
 * code when the user has none. The first two show a progress dialog and report success to
 * VerificationView. The invite-code request shows no dialog and only reports a failure.
 */
package com.zenrotor.mall.module.user.presenter;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.VerificationView;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.ToastUtils;

/**
 * Sends an SMS code to a phone and checks the code typed back. A refusal shows the server's
 * message.
 */
public class VerificationPresenter extends KBasePresenter<VerificationView> {

    public VerificationPresenter(VerificationView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 获取验证码
     */
    public void getAuthCode(String phone) {
        // Success only calls sendAuthCodeSuccess; this presenter keeps no resend timer or other
        // state of its own.
        ModuleUserApi.getAuthCode(phone, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.sendAuthCodeSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 验证验证码
     */
    public void checkAuthCode(String phone, String authCode) {
        ModuleUserApi.checkAuthCode(phone, authCode, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // authCode is captured from the method's parameter, so the view gets exactly
                    // the code that passed the check.
                    view.checkAuthCodeSuccess(authCode);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 无邀请码时获取随机邀请码
     */
    public void getRadomInviteCode(String phone) {
        ModuleUserApi.getRegisterInviteCode(phone, new JsonCallback<BQJResponse<String>>() {
            @Override
            public void onSuccess(Response<BQJResponse<String>> response) {
                // Only a nonzero code produces output, a toast; this plain JsonCallback has no
                // context and shows no dialog.
                if (view != null && response.body().getCode() != 0) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
