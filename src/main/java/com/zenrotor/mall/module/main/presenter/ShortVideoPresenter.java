/*
 * Presenter for the short-video feed; it loads pages of videos, sends likes, fetches the
 * points-task state and claims a points reward. Only videoTaskGetIntegral fills the presenter's
 * own fields (rewardPoint, pointPayStartFlag and totalScore), which the screen reads back through
 * the getters once that reply has arrived. Until then these fields hold 0 and false. The list
 * request also copies the server's sound setting into MyApplication.shortVideoVolumeFlag for
 * logged-in users, a global that SplashPresenter writes as well.
 */
package com.zenrotor.mall.module.main.presenter;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.ShortVideoView;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.main.entity.PointsTaskVideoBean;
import com.zenrotor.mall.module.main.entity.ShortVideoResponseBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.lzy.okgo.model.Response;

public class ShortVideoPresenter extends KBasePresenter<ShortVideoView> {
    /**
     * These three values are cached from the last points-task reply, and their setters are public,
     * so the screen can overwrite them too.
     */
    private boolean pointPayStartFlag;
    private int totalScore;
    private int rewardPoint;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public boolean isPointPayStartFlag() {
        return pointPayStartFlag;
    }

    public void setPointPayStartFlag(boolean pointPayStartFlag) {
        this.pointPayStartFlag = pointPayStartFlag;
    }

    public ShortVideoPresenter(ShortVideoView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 视频点赞
     * */
    public void shortVideoLike(String id, boolean isLike) {
        // Sends the like or unlike state for the video id; the reply's code is read, but nothing
        // acts on it.
        ModuleMainApiManager.goodsShortVideoLike(id, isLike, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                response.body().getCode();
            }
        });
    }

    public void videoTaskGetIntegral() {
        ModuleMainApiManager.videoTaskGetIntegral(new JsonCallback<BQJResponse<PointsTaskVideoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<PointsTaskVideoBean>> response) {
                if (response.body().getCode() == 0) {
                    setRewardPoint(response.body().getData().getRewardPoint());
                    setPointPayStartFlag(response.body().getData().isPointPayStartFlag());
                    // When the gift flag is set, the gift popup opens before the task data is
                    // bound.
                    if (response.body().getData().isPointGiftFlag())
                        view.showGiftPopupWindow();
                    // totalScore keeps the raw myPoints from the server, without the gift bonus
                    // added for display below.
                    setTotalScore(response.body().getData().getMyPoints());
                    // The displayed points include 1000 extra when the gift flag is set. For
                    // example, myPoints 250 with the gift flag shows 1250, while totalScore stays
                    // 250.
                    view.bindIntegralTaskDataToUI((response.body().getData().isPointGiftFlag())
                            ? (response.body().getData().getMyPoints() + 1000) : response.body().getData().getMyPoints(), response.body().getData().getPointsUnit(),
                            response.body().getData().isPointVideoTaskFlag(), response.body().getData().isCompleteFlag(), response.body().getData().getSeconds(),
                            response.body().getData().getRewardPoint(), response.body().getData().isPointPayStartFlag());
                }
            }
        });
    }

    /**
     * 获取小视频列表
     */
    public void getShortVideoList(int pageIndex) {
        // The "from_shop" source tag and pageIndex are sent, and hasNextPage is passed on so the
        // view can decide whether to ask for the next page.
        ModuleMainApiManager.getGoodsShortVideList("from_shop", pageIndex, new JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> response) {
                if (response.body().getCode() == 0) {
                    view.bindShortVideoDataToUI(response.body().getData().getRows(), response.body().getData().isHasNextPage());
                    // The server's sound setting overrides the global volume flag only for
                    // logged-in users.
                    if (BQJSPUtils.isLogin(view.getContext())) {
                        MyApplication.shortVideoVolumeFlag = response.body().getData().isSound();
                    }
                }

            }
        });
    }

    /**
     * 领取积分奖励
     */
    public void integralReceiver() {
        // The claim is sent, and its reply is not read.
        ModuleUserApi.integralReceiver(new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }

}
