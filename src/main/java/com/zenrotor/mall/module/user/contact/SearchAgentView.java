package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;

import java.util.List;

/**
 * The agent search: the agent found (its score summary) and its evaluation rows.
 */
public interface SearchAgentView extends IKBaseView {
    void bindAgentEvaluateDataToUI(List<MineEvaluateBean.CommentContentBean.RowsBean> AgentLists,
                                   MineEvaluateBean.CommentScoreBean mMineEvaluateBean);
}
