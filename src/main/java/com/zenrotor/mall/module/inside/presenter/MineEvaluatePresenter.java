/*
 * Makes one request for the stored member id; the returned MineEvaluateBean is split into two view
 * calls. A failed code or missing data is toasted and nothing is bound. Otherwise the score part
 * and the content rows are each bound only when present, so one can be updated without the other.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.MineEvaluateView;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Loads the evaluations the member received as service agent: the score summary goes to the
 * header, the rows to the list.
 */
public class MineEvaluatePresenter extends KBasePresenter<MineEvaluateView> {

    public MineEvaluatePresenter(MineEvaluateView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void getMineEvaluateData() {
        ModuleInsideCenterApi.getMineEvaluate(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<MineEvaluateBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<MineEvaluateBean>> response) {
                if (view == null) {
                    return;
                }
                MineEvaluateBean data = response.body().getData();
                // Both conditions share the toast. For example, code 0 with null data still shows
                // the server's message and binds nothing.
                if (response.body().getCode() != 0 || data == null) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    return;
                }
                if (data.getCommentScore() != null) {
                    view.bindCommentScoreDataToUI(data.getCommentScore());
                }
                if (data.getCommentContent() != null) {
                    // The view receives the rows of the content page, not the page object itself.
                    view.bindMineEvaluateDataToUI(data.getCommentContent().getRows());
                }
            }
        });
    }
}
