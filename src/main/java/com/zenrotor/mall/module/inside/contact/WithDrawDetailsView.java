package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.WithDrawDetailsBean;

import java.util.List;

/**
 * Receives one page of a withdrawal's details.
 */
public interface WithDrawDetailsView extends IKBaseView {
    void bindWithDrawDetailsListDataToUI(List<WithDrawDetailsBean> withDrawDetailsBeans);

    /** The request for a page failed. */
    void loadMoreFail();
}
