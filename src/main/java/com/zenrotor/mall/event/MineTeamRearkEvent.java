/*
 * Wraps a single MineTeamBean.RowsBean, the team member row whose remark changed, set once in the
 * constructor and returned unchanged by its getter.
 */
package com.zenrotor.mall.event;

import com.zenrotor.mall.module.user.entity.MineTeamBean;

/**
 * @Description: 团队成员备注修改 通知
 */
public class MineTeamRearkEvent {
    private final MineTeamBean.RowsBean mineTeamBean;

    public MineTeamRearkEvent(MineTeamBean.RowsBean mineTeamBean) {
        this.mineTeamBean = mineTeamBean;
    }

    public MineTeamBean.RowsBean getMineTeamBean() {
        return mineTeamBean;
    }
}
