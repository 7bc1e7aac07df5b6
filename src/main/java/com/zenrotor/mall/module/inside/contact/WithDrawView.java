package com.zenrotor.mall.module.inside.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.inside.entity.WithDrawAccountBean;

/**
 * The withdrawal screen as its presenter drives it: the loaded account, a WeChat authorization to
 * bind, and a withdrawal accepted.
 */
public interface WithDrawView extends IKBaseView {
    void binWithDrawAccountToUI(WithDrawAccountBean bean);

    void wxAuthSuccess(String openId, String nickname, String headImg);

    void withDrawSuccess();
}
