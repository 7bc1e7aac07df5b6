package com.zenrotor.mall.module.interfaces;

import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;

import java.util.List;

/**
 * The goods page hands its banner data to the banner fragment: stock flag, the video shown first,
 * the banner pictures, and the prices and goods type shown over them.
 */
public interface BannerFragmentDataChangedListenner {
    void onDataChanged(boolean stockFlag, String videoUrl, List<GoodsDetailsBean.GoodsDetailResultBean.BannerBean> bannerList, double price, double originPrice, int type);
}
