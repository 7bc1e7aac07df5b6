package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentSubmitInfoBean;

/**
 * Step two of the agent application: a new application, a changed one, and the earlier data to
 * prefill a change.
 */
public interface ApplyAgentStepTwoView extends IKBaseView {
    void submitUserInfoSuccess();

    void modifyUserInfoSuccess();

    void getAgentUserInfoSuccess(ApplyAgentSubmitInfoBean info);
}
