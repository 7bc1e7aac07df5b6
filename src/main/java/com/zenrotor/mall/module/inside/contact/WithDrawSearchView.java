package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.entity.ShopWithDrawBean;

/**
 * Receives one page of the shop withdrawal orders matching the search.
 */
public interface WithDrawSearchView extends IKBaseView {
    void bindShopWithDrawListDataToUI(BQJListResponse<ShopWithDrawBean> shopWithDrawBeanBQJListResponse);

    /** The request for a page failed. */
    void loadMoreFail();
}
