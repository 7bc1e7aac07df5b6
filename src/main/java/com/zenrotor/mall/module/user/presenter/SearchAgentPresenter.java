package com.zenrotor.mall.module.user.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.SearchAgentView;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Looks an agent up by phone number or invite code and hands its score summary and evaluation
 * rows to the view; when none is found the message is toasted and the list emptied.
 */
public class SearchAgentPresenter extends KBasePresenter<SearchAgentView> {

    public SearchAgentPresenter(SearchAgentView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void searchAgent(String keyword) {
        ModuleUserApi.searchAgent(keyword, BQJSPUtils.getMemberId(view.getContext()), new DialogCallback<BQJResponse<MineEvaluateBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<MineEvaluateBean>> response) {
                if (view == null) {
                    return;
                }
                MineEvaluateBean data = response.body().getData();
                if (response.body().getCode() != 0 || data == null) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    view.bindAgentEvaluateDataToUI(null, null);
                    return;
                }
                view.bindAgentEvaluateDataToUI(data.getCommentContent() == null ? null : data.getCommentContent().getRows(), data.getCommentScore());
            }
        });
    }
}
