package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentSubmitInfoBean;
import com.zenrotor.mall.module.user.entity.AgentProcessBean;

/**
 * Step three of the agent application: the progress of the application and its cancelling.
 */
public interface ApplyAgentStepThreeView extends IKBaseView {
    void getAgentUserInfoSuccess(ApplyAgentSubmitInfoBean applyAgentSubmitInfoBean);

    void bindAgentProcessDataToUI(AgentProcessBean agentProcessBean);

    void cancelApplyAgentSuccess();
}
