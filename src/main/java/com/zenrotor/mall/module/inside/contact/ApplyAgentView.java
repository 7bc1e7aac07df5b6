package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.ApplyAgentConditionBean;

/**
 * The distributor application page: shows the condition to meet and the progress toward it.
 */
public interface ApplyAgentView extends IKBaseView {
    void bindAgentConditionDataToUI(ApplyAgentConditionBean data);
}
