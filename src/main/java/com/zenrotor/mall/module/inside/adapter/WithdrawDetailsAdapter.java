package com.zenrotor.mall.module.inside.adapter;

import android.text.TextUtils;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.inside.entity.WithDrawDetailsBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * One income of a withdrawal per row: what it was, its order (none for a subsidy), time and
 * amount, negative for commission recovered.
 */
public class WithdrawDetailsAdapter extends BaseQuickAdapter<WithDrawDetailsBean, BaseViewHolder> {

    public WithdrawDetailsAdapter() {
        super(R.layout.item_with_draw_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawDetailsBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_order_code, TextUtils.isEmpty(item.getOrderCode()) ? "" : "订单号: " + item.getOrderCode())
                .setText(R.id.tv_create_time, item.getCreateTime())
                .setText(R.id.tv_amount, DoubleArith.DF(item.getAmount()))
                .setText(R.id.tv_status, "");
    }
}
