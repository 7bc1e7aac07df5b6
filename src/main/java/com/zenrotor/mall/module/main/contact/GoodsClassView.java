package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;

import java.util.List;

/**
 * Description : View-分类商品
 */
public interface GoodsClassView extends IKBaseView {
    void bindGoodsListDataToUI(List<HomeGoodsBean.GoodsBean> goods);

    /**
     * The SKUs of the goods whose add-cart icon was tapped, with the values snapUp was given, in
     * the order of HomePageMoreView.snapUpSuccess: goods id, picture, price, type, stock, name.
     */
    void snapUpSuccess(GoodsSkuBean goodsSkuBean, String goodsId, String pic, double price, int type, int stock, String name);

    /** The request for a page failed. */
    void loadMoreFail();
}
