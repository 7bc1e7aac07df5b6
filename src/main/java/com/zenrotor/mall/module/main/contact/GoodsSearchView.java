/*
 * Callbacks that feed the search screen: result goods, SKU data for a snap-up choice, a reminder
 * confirmation, pre-sale rows and the search easter-egg popup.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.EggsMapBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.PreSaleBean;

import java.util.List;

/**
 * Description : View-首页-商品搜索
 */
public interface GoodsSearchView extends IKBaseView {
    /**
     * Receives one batch of matching goods; a failed page request arrives through loadMoreFail
     * instead of an empty list.
     */
    void goodsSearchSuccess(List<HomeGoodsBean.GoodsBean> goodsBeans);
    /**
     * Same seven arguments, in the same order, as HomePageMoreView.snapUpSuccess.
     */
    void snapUpSuccess(GoodsSkuBean goodsSkuBean, String goodsId, String pic, double price,
                       int type, int stock, String name);

    void remindSuccess();

    void showPreSaleWindow(List<PreSaleBean.RowsBean> rowsBeans);
    /**
     * 显示搜索彩蛋弹窗
     */
    void showSearchEggsDialog(EggsMapBean data);

    /** The request for a page failed. */
    void loadMoreFail();

}
