/*
 * Callbacks for the wish-list goods detail screen; they reuse GoodsDetailsBean's banner and
 * description types, but goods info comes as a WishGoodsDetailsBean.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.WishGoodsDetailsBean;

import java.util.List;

/**
 * Description : 心愿单商品详情
 */
public interface WishGoodsDetailsView extends IKBaseView {
    /**
     * The banner kind arrives as a String here, where GoodsDetailsView's version takes a stock
     * flag and a video URL.
     */
    void setGoodsBannerInfoData(String bannerType, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> bannerList);

    void setGoodsInfoData(WishGoodsDetailsBean goodsBean);

    void setGoodsDetailsDesc(List<GoodsDetailsBean.GoodsDetailResultBean.GoodsDescListBean> goodsDescList);

    /**
     * Takes only the SKU bean, without the flags GoodsDetailsView's variant carries.
     */
    void getGoodsSpaceSuccess(GoodsSkuBean goodsSkuBean);

    void bindWishSuccessDataToUI();
}
