/*
 * Carries one cart goods entry, fixed at construction, as the payload announcing the chosen
 * exchange or bundled item; the getter returns that same reference.
 */
package com.zenrotor.mall.event;

import com.zenrotor.mall.module.main.entity.ShoppingCartBean;

/**
 * @Description: 选好换购/搭配商品 通知
 */
public class RedeptionGoodsEvent {
    private final ShoppingCartBean.RowsBean.GoodsListBean goodsListBean;

    public RedeptionGoodsEvent(ShoppingCartBean.RowsBean.GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public ShoppingCartBean.RowsBean.GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }
}
