package com.zenrotor.mall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.user.entity.LogoutFailBean;

/**
 * The reasons that block cancelling the account, one row each: its title and what to do.
 */
public class LogoutFailReasonAdapter extends BaseQuickAdapter<LogoutFailBean, BaseViewHolder> {

    public LogoutFailReasonAdapter() {
        super(R.layout.item_logout_fail_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogoutFailBean item) {
        helper.setText(R.id.tv_fail_title, item.getTitle());
        helper.setText(R.id.tv_fail_content, item.getContent());
    }
}
