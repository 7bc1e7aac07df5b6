package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.user.entity.MineTeamBean;

import java.util.List;

/**
 * One tab of the team list: one page of members.
 */
public interface MineTeamFragmentView extends IKBaseView {
    void bindTeamDataToUI(List<MineTeamBean.RowsBean> rowsBeanList);

    /** The request for a page failed. */
    void loadMoreFail();
}
