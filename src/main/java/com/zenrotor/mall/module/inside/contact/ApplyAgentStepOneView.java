package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Step one of the agent application: told the URLs of the uploaded identity images.
 */
public interface ApplyAgentStepOneView extends IKBaseView {
    void uploadIdentitySuccess(String imgFrontUrl, String imgReverseUrl);
}
