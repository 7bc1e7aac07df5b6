package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.MineTeamDetailsBean;

import java.util.List;

/**
 * A team member's sales: one page of order rows.
 */
public interface TeamDetailsView extends IKBaseView {
    void bindTeamDetailsDataToUI(List<MineTeamDetailsBean.RowsBean> rowsBeans);

    /** The request for a page failed. */
    void loadMoreFail();
}
