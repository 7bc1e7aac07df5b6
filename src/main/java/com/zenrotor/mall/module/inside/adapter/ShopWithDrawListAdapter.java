package com.zenrotor.mall.module.inside.adapter;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.inside.entity.ShopWithDrawBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * One shop income order per row: goods, order code, time, amount and where its withdrawal stands.
 */
public class ShopWithDrawListAdapter extends BaseQuickAdapter<ShopWithDrawBean, BaseViewHolder> {

    /**
     * The storeStatus values with their labels; "" stands for every status.
     */
    public static final String[][] STORE_STATUS = {{"", "全部"}, {"unapplied", "待提现"}, {"applied", "审核中"}, {"successed", "已打款"}};

    public ShopWithDrawListAdapter() {
        super(R.layout.item_with_draw_order, new ArrayList<>());
    }

    /**
     * The label of a status in statuses, or the status itself when it has none.
     */
    public static String statusText(String[][] statuses, String status) {
        for (String[] s : statuses) {
            if (s[0].equals(status)) {
                return s[1];
            }
        }
        return status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWithDrawBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_order_code, "订单号: " + item.getOrderCode())
                .setText(R.id.tv_create_time, item.getCreateTime())
                .setText(R.id.tv_amount, "¥" + DoubleArith.DF(item.getAmount()))
                .setText(R.id.tv_status, statusText(STORE_STATUS, item.getStoreStatus()));
    }
}
