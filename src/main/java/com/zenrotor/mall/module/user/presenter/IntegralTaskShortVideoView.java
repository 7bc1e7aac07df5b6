package com.zenrotor.mall.module.user.presenter;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;

import java.util.List;

/**
 * View of the points task "watch short videos for points".
 */
public interface IntegralTaskShortVideoView extends IKBaseView {
    /**
     * One page of the task's videos; isEnableLoadMore is true while more pages follow.
     */
    void bindShortVideoDataToUI(List<GoodsShortVideoBean> dataList, boolean isEnableLoadMore);

    /**
     * The task state, in the order of ShortVideoView.bindIntegralTaskDataToUI: points, points
     * unit, task running, task complete, seconds to watch, points rewarded, points pay started.
     */
    void bindIntegralTaskDataToUI(int dateNumber, int completeNumber, boolean isTaskCountdown, boolean taskIsEnd,
                                  int intervalTime, int credits, boolean isUpdatePointBalance);
}
