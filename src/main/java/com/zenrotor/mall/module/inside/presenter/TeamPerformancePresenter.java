/*
 * Loads team-performance data for the current member and forwards it to the attached
 * TeamPerformanceView. Each request reads the member id through BQJSPUtils using the view's
 * context, then calls ModuleInsideCenterApi with a JsonCallback. On a response code of 0 it binds
 * the payload to the view, and the header payload is also cached in this presenter. Other codes
 * bind nothing. The two requests are independent, so their results may arrive in either order.
 */
package com.zenrotor.mall.module.inside.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.contact.TeamPerformanceView;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceBean;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceHeaderBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.lzy.okgo.model.Response;

public class TeamPerformancePresenter extends KBasePresenter<TeamPerformanceView> {

    /**
     * Holds the last header payload received with code 0. It is null until the first such response
     * and is replaced by each later one.
     */
    private TeamPerformanceHeaderBean teamPerformanceHeaderBean;

    public TeamPerformancePresenter(TeamPerformanceView view) {
        super(view);
    }

    public TeamPerformanceHeaderBean getTeamPerformanceHeaderBean() {
        return teamPerformanceHeaderBean;
    }

    public void setTeamPerformanceHeaderBean(TeamPerformanceHeaderBean teamPerformanceHeaderBean) {
        this.teamPerformanceHeaderBean = teamPerformanceHeaderBean;
    }

    /**
     * No setup is needed; nothing is requested until a caller invokes one of the methods below.
     */
    @Override
    protected void init() {

    }

    /**
     * performanceType and date pass through unchanged to the API. The view must be attached at
     * call time, because getContext is read before the request is sent.
     */
    public void getTeamPerformance(int performanceType, String date) {
        ModuleInsideCenterApi.getTeamPerformance(BQJSPUtils.getMemberId(view.getContext()), performanceType, date, new JsonCallback<BQJResponse<TeamPerformanceBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<TeamPerformanceBean>> response) {
                // The view may have been detached while the request was in flight. Returning here
                // keeps the callback from calling into a dropped screen.
                if (TeamPerformancePresenter.this.view == null) {
                    return;
                }
                // Only code 0 binds, and getData() is passed as is. The view can therefore receive
                // null if the body carries no data.
                if (response.body().getCode() == 0) {
                    TeamPerformancePresenter.this.view.bindTeamPerformanceDataToUI(response.body().getData());
                }
            }
        });
    }

    public void getTeamPerformanceHeaderData() {
        ModuleInsideCenterApi.getTeamPerformanceHeaderData(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<TeamPerformanceHeaderBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<TeamPerformanceHeaderBean>> response) {
                if (TeamPerformancePresenter.this.view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // Cached before binding, so code run by the view's bind method can already
                    // read the header back through getTeamPerformanceHeaderBean.
                    TeamPerformancePresenter.this.setTeamPerformanceHeaderBean(response.body().getData());
                    TeamPerformancePresenter.this.view.bindTeamPerformanceHeaderDataToUI(response.body().getData());
                }
            }
        });
    }
}
