/*
 * Loads paged goods reviews for the evaluation screen. It uses a per-goods request when a goods id
 * is given and a summary request otherwise. Both paths handle the reply the same way: on code 0,
 * the brand-comment header and the comment page are bound separately, each only when present, and
 * any other code reports a failed load-more to the view.
 */
package com.zenrotor.mall.module.main.presenter;

import android.text.TextUtils;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.GoodsEvaluateView;
import com.zenrotor.mall.module.main.entity.GoodsEvaluateBean;
import com.zenrotor.mall.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class GoodsEvaluatePresenter extends KBasePresenter<GoodsEvaluateView> {
    public GoodsEvaluatePresenter(GoodsEvaluateView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * A null or empty goodsId selects the summary request; currPageForNet is passed unchanged to
     * whichever request runs.
     */
    public void getGoodsEvaluate(String goodsId, int currPageForNet) {
        if (!TextUtils.isEmpty(goodsId))
            getGoodsEvaluateByGoodsId(goodsId, currPageForNet);
        else
            getGoodsEvaluateSummary(currPageForNet);
    }

    private void getGoodsEvaluateSummary(int currPageForNet) {
        // The callback is built with view.getContext(), so the view must be attached when the
        // request starts, even though the reply checks for null later.
        ModuleMainApiManager.getEvaluateSummary(currPageForNet, new JsonCallback<BQJResponse<GoodsEvaluateBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsEvaluateBean>> response) {
                if (view == null)
                    return;
                // With code 0 but no data, neither bind runs and loadMoreFail is not called, so
                // the view gets no callback at all.
                if (response.body().getCode() == 0) {
                    if (null != response.body().getData() && null != response.body().getData().getBrandComment()) {
                        view.bindEvaluateHeaderDataToUI(response.body().getData().getBrandComment());
                    }
                    if (null != response.body().getData() && null != response.body().getData().getCommentPage()) {
                        view.bindEvaluateDataToUI(response.body().getData().getCommentPage());
                    }
                } else {
                    view.loadMoreFail();
                }
            }
        });
    }

    private void getGoodsEvaluateByGoodsId(String goodsId, int currPageForNet) {
        ModuleMainApiManager.getEvaluate(goodsId, currPageForNet, new JsonCallback<BQJResponse<GoodsEvaluateBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsEvaluateBean>> response) {
                if (view == null)
                    return;
                // Same handling as the summary path: the header and the page are bound
                // independently, and a non-zero code calls loadMoreFail.
                if (response.body().getCode() == 0) {
                    if (null != response.body().getData() && null != response.body().getData().getBrandComment()) {
                        view.bindEvaluateHeaderDataToUI(response.body().getData().getBrandComment());
                    }
                    if (null != response.body().getData() && null != response.body().getData().getCommentPage()) {
                        view.bindEvaluateDataToUI(response.body().getData().getCommentPage());
                    }
                } else {
                    view.loadMoreFail();
                }
            }
        });
    }
}
