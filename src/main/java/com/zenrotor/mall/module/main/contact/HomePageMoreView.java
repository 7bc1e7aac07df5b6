/*
 * Callbacks for the more/activity page: binding a goods list, handing over SKU data together with
 * the chosen item's id, image, price, type, stock and name, and reporting a failed page.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;

import java.util.List;

/**
 * Description : 更多/活动页
 */
public interface HomePageMoreView extends IKBaseView {
    void bindGoodsListDataToUI(List<HomeGoodsBean.GoodsBean> goodsBeans);

    void snapUpSuccess(GoodsSkuBean goodsSkuBean, String goodsId, String pic, double price,
                       int type, int stock, String name);

    /** The request for a page failed. */
    void loadMoreFail();
}
