/*
 * Binds each order of a team member into an item_team_details row. The copy button is only
 * registered for child clicks, so the copying itself is done by whoever listens for item-child
 * clicks. The status text comes from OrderStatusEnum.getDesc.
 */
package com.zenrotor.mall.module.user.adapter;

import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.inside.entity.MineTeamDetailsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * A team member's orders: code (with a copy button), status, time, goods, amount and the
 * agent's commission.
 */
public class TeamDetailsAdapter extends BaseQuickAdapter<MineTeamDetailsBean.RowsBean, BaseViewHolder> {

    public TeamDetailsAdapter() {
        // Starts with an empty list, and rows are added later.
        super(R.layout.item_team_details, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTeamDetailsBean.RowsBean item) {
        // This sends taps on the copy view to the adapter's item-child click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.tv_order_info_copy);
        helper.setText(R.id.tv_order_code, "订单号: " + item.getOrderCode());
        helper.setText(R.id.tv_order_status, OrderStatusEnum.getDesc(item.getOrderStatus()));
        helper.setText(R.id.tv_order_time, "下单时间: " + item.getOrderTime());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Values are appended as they are with no rounding, so an amount of 12.5 shows as "订单金额:
        // ¥12.5".
        helper.setText(R.id.tv_order_amount, "订单金额: ¥" + item.getOrderAmount());
        helper.setText(R.id.tv_commission, "佣金: ¥" + item.getCommission());
        ImageView goodsPic = helper.getView(R.id.img_goods_pic);
        // mContext is the context BaseQuickAdapter holds for its rows.
        Glide.with(mContext).load(item.getGoodsPic()).into(goodsPic);
    }
}
