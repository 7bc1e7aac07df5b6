package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.user.entity.MineTeamBean;

import java.util.List;

/**
 * The team member search: one page of the members found.
 */
public interface TeamProxySearchView extends IKBaseView {
    void bindTeamDataToUI(List<MineTeamBean.RowsBean> rows);

    /** The request for a page failed. */
    void loadMoreFail();
}
