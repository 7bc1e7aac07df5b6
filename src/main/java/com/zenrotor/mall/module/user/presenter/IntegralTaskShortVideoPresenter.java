/*
 * Drives the points-task short-video screen: each method sends one asynchronous request through
 * ModuleMainApiManager or ModuleUserApi, and the replies come back in callbacks that feed
 * IntegralTaskShortVideoView. The list and countdown callbacks stop early when view is null, and
 * only a successful code reaches the view. The video list also writes the sound setting into the
 * static MyApplication.shortVideoVolumeFlag, so the setting is shared beyond this presenter.
 * Statistics, reward claims and likes send their request and ignore the reply.
 */
package com.zenrotor.mall.module.user.presenter;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.main.entity.PointsTaskVideoBean;
import com.zenrotor.mall.module.main.entity.ShortVideoResponseBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Presenter of the points task "watch short videos for points": the task's videos page by page,
 * the countdown data, the reward once the countdown ends, likes and the entry statistics.
 */
public class IntegralTaskShortVideoPresenter extends KBasePresenter<IntegralTaskShortVideoView> {

    public IntegralTaskShortVideoPresenter(IntegralTaskShortVideoView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 获取积分任务短视频列表
     */
    public void getShortVideoList(int pageIndex) {
        // The callback is built with view.getContext(), so view must be non-null when this is
        // called; pageIndex goes to the request unchanged.
        ModuleMainApiManager.getIntegralTaskShortVideList(pageIndex, new JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> response) {
                if (view == null) {
                    return;
                }
                // Code 0 is success; any other code shows the server's message and leaves the list
                // the view already has.
                if (response.body().getCode() == 0) {
                    view.bindShortVideoDataToUI(response.body().getData().getRows(), response.body().getData().isHasNextPage());
                    // The flag is static, so the sound setting from the latest page stays after
                    // this presenter is gone and can be read by any other code.
                    MyApplication.shortVideoVolumeFlag = response.body().getData().isSound();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * The task's countdown data, passed on as ShortVideoPresenter does (the points shown include
     * the 1000 gift points while the gift is due).
     */
    public void videoTaskGetIntegral() {
        ModuleMainApiManager.videoTaskGetIntegral(new JsonCallback<BQJResponse<PointsTaskVideoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<PointsTaskVideoBean>> response) {
                // A failed reply is dropped without a toast, so the countdown UI keeps whatever it
                // showed before.
                if (view == null || response.body().getCode() != 0) {
                    return;
                }
                PointsTaskVideoBean data = response.body().getData();
                // For example, with the gift due and 250 points from the server the view gets
                // 1250; without the gift it gets 250.
                view.bindIntegralTaskDataToUI(data.isPointGiftFlag() ? data.getMyPoints() + 1000 : data.getMyPoints(),
                        data.getPointsUnit(), data.isPointVideoTaskFlag(), data.isCompleteFlag(), data.getSeconds(),
                        data.getRewardPoint(), data.isPointPayStartFlag());
            }
        });
    }

    /**
     * Reports that the member entered the short videos (type 1).
     */
    public void shortVideoStatistics() {
        // The reply is ignored, so a failed report is neither retried nor shown to the user.
        ModuleMainApiManager.shortVideoStatistics(BQJSPUtils.getMemberId(view.getContext()), 1, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }

    /**
     * 领取积分奖励
     */
    public void integralReceiver() {
        // The reply is ignored here; this presenter does not refresh the points after the claim.
        ModuleUserApi.integralReceiver(new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }

    /**
     * 视频点赞
     */
    public void shortVideoLike(String videoId, boolean isLike) {
        // isLike is sent as given, so the caller picks like or unlike; the result is not passed
        // back to the view.
        ModuleMainApiManager.goodsShortVideoLike(videoId, isLike, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }
}
