/*
 * Runs a keyword search over the signed-in member's team through the same getMineTeamCount request
 * as MineTeamFragmentPresenter, with the agent filter fixed to false and keyWord filled in. Each
 * call fetches one page. The rows go to bindTeamDataToUI; a failure goes to loadMoreFail and a
 * toast.
 */
package com.zenrotor.mall.module.user.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.contact.TeamProxySearchView;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Searches the team by nickname or phone number, one page at a time; type -1 searches every level.
 */
public class TeamProxySearchPresenter extends KBasePresenter<TeamProxySearchView> {

    public TeamProxySearchPresenter(TeamProxySearchView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public void getMineTeamData(int type, int page, String keyWord, String orderByField, String orderByDirection) {
        // agent is always false here, so a search can't be narrowed to agents; page and sort order
        // pass through as the caller gives them.
        ModuleUserApi.getMineTeamCount(BQJSPUtils.getMemberId(view.getContext()), type, false, keyWord, page, orderByField, orderByDirection,
                new JsonCallback<BQJResponse<MineTeamBean>>(view.getContext()) {
                    @Override
                    public void onSuccess(Response<BQJResponse<MineTeamBean>> response) {
                        if (view == null) {
                            return;
                        }
                        // Code 0 with null data is treated as a failure, which keeps null away
                        // from bindTeamDataToUI.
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
