package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;

import java.util.List;

/**
 * The evaluations the member received as service agent: the score summary and the rows.
 */
public interface MineEvaluateView extends IKBaseView {
    void bindCommentScoreDataToUI(MineEvaluateBean.CommentScoreBean commentScoreBean);

    void bindMineEvaluateDataToUI(List<MineEvaluateBean.CommentContentBean.RowsBean> mineEvaluateList);
}
