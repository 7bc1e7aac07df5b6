/*
 * Callbacks for the short-video list: binding videos with a flag telling whether a pull-to-refresh
 * produced them, showing the points-gift popup, and binding integral task counters and sign-in
 * flags.
 */
package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;

import java.util.List;

/**
 * Description : 短视频列表
 */
public interface ShortVideoView extends IKBaseView {
    void bindShortVideoDataToUI(List<GoodsShortVideoBean> goodsVideos, boolean pullToRefresh);

    /**
     * 显示看短视频赚积分弹窗
     */
    void showGiftPopupWindow();

    void bindIntegralTaskDataToUI(int taskPoint, int taskMtotal, boolean sign_flag,
                                  boolean morn_flag, int unSignDay, int signDay, boolean isGGTaskShowing);
}
