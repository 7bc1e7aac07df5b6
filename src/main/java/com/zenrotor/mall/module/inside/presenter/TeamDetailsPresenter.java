/*
 * Requests one page of sales for subMemberId under the stored member id and binds only the rows of
 * the reply. Unlike the presenters that hand over the page object, this one gives the view only
 * the rows.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.TeamDetailsView;
import com.zenrotor.mall.module.inside.entity.MineTeamDetailsBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Loads one page of a team member's sales for the agent.
 */
public class TeamDetailsPresenter extends KBasePresenter<TeamDetailsView> {

    public TeamDetailsPresenter(TeamDetailsView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void getMineTeamDetails(String subMemberId, int page) {
        ModuleInsideCenterApi.mineTeamDetails(BQJSPUtils.getMemberId(view.getContext()), subMemberId, page, new JsonCallback<BQJResponse<MineTeamDetailsBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<MineTeamDetailsBean>> response) {
                if (view == null) {
                    return;
                }
                // Code 0 with null data counts as failure, so getRows() is never called on a null
                // bean.
                if (response.body().getCode() == 0 && response.body().getData() != null) {
                    view.bindTeamDetailsDataToUI(response.body().getData().getRows());
                } else {
                    // Failure covers both a bad code and missing data; loadMoreFail runs before
                    // the toast.
                    view.loadMoreFail();
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
}
