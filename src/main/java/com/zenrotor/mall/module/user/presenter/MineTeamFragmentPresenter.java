/*
 * Fetches one page of the signed-in member's team through ModuleUserApi.getMineTeamCount and hands
 * its rows to MineTeamFragmentView. The member id comes from BQJSPUtils and the keyword is left
 * empty. The sort field and direction pass through unchanged. TeamProxySearchPresenter uses the
 * same request with the same handling of the reply.
 */
package com.zenrotor.mall.module.user.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.MineTeamFragmentView;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Loads one page of the team members of a level (type) that are, or are not, agents.
 */
public class MineTeamFragmentPresenter extends KBasePresenter<MineTeamFragmentView> {

    public MineTeamFragmentPresenter(MineTeamFragmentView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void getMineTeamData(int type, boolean agent, int page, String orderByField, String orderByDirection) {
        ModuleUserApi.getMineTeamCount(BQJSPUtils.getMemberId(view.getContext()), type, agent, "", page, orderByField, orderByDirection,
                new JsonCallback<BQJResponse<MineTeamBean>>(view.getContext()) {
                    @Override
                    public void onSuccess(Response<BQJResponse<MineTeamBean>> response) {
                        if (view == null) {
                            return;
                        }
                        // A success code with null data counts as a failure too, so
                        // bindTeamDataToUI never gets a null bean; either failure calls
                        // loadMoreFail before the toast.
                        if (response.body().getCode() == 0 && response.body().getData() != null) {
                            view.bindTeamDataToUI(response.body().getData().getRows());
                        } else {
                            view.loadMoreFail();
                            ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                        }
                    }
                });
    }
}
