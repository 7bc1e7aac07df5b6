package com.zenrotor.mall.module.user.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.user.entity.LogoutFailBean;

import java.util.List;

/**
 * Callbacks of the account-cancel page: cancelled, or refused with the reasons that block it.
 */
public interface LogoutView extends IKBaseView {
    void logoutSuccess();

    void logoutFail(List<LogoutFailBean> list);
}
