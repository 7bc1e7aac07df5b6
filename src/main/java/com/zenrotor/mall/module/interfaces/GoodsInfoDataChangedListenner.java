/*
 * Callback contract for goods-detail changes. Activity data arrives as a JSON string, and
 * default-address data arrives with a request state. The full detail result comes together with
 * its JSON string and a related goods list.
 */
package com.zenrotor.mall.module.interfaces;

import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.order.entity.AddressBean;

import java.util.List;

public interface GoodsInfoDataChangedListenner {
    void onGoodsInfoActivityDataChanged(String goodsDetailJsonStr);
    void onGoodsDrdInfoDataChanged(int requestState, AddressBean defaultAddress);
    void onGoodsInfoDataChanged(GoodsDetailsBean.GoodsDetailResultBean goodsDetailResultBean, int requestState, String goodsDetailJsonStr, List<HomeGoodsBean.GoodsBean> goodsBeans);
}
