package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Callbacks of the phone verification page: the SMS code was sent, and the typed code was accepted.
 */
public interface VerificationView extends IKBaseView {
    void sendAuthCodeSuccess();

    void checkAuthCodeSuccess(String authCode);
}
