/*
 * Callback contract a team-performance screen implements, so its presenter can push the period
 * data and the header data into the UI separately.
 */
package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceBean;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceHeaderBean;

public interface TeamPerformanceView extends IKBaseView {
    void bindTeamPerformanceDataToUI(TeamPerformanceBean teamPerformanceBean);
    void bindTeamPerformanceHeaderDataToUI(TeamPerformanceHeaderBean teamPerformanceBean);
}
