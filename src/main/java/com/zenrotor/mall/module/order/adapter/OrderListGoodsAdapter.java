package com.zenrotor.mall.module.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ShapeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Goods rows of one order in the order list and the after-sales pages: picture, name, spec,
 * price and count, the redemption flag, and "已发货" for an item already posted out of a paid
 * order (orderStatus is the order's status).
 */
public class OrderListGoodsAdapter extends BaseQuickAdapter<OrderBean.RowsBean.GoodsListBean, BaseViewHolder> {

    private final String orderStatus;

    public OrderListGoodsAdapter(String orderStatus) {
        super(R.layout.item_order_list_goods, new ArrayList<>());
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RowsBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsPic()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_spec, item.getSpecTitle());
        helper.setText(R.id.tv_goods_price, "¥" + DoubleArith.DF(item.getPrice()));
        helper.setText(R.id.tv_goods_count, "x" + item.getCount());
        View redeptionFlag = helper.getView(R.id.tv_redeption_flag);
        ShapeUtils.shapeRedBtnRadiu4(redeptionFlag);
        redeptionFlag.setVisibility("exchange".equals(item.getGoodsType()) ? View.VISIBLE : View.GONE);
        boolean postedOut = OrderStatusEnum.PAYED.getStatus().equals(orderStatus)
                && OrderStatusEnum.POSTED_OUT.getStatus().equals(item.getSubStatus());
        helper.getView(R.id.tv_goods_status).setVisibility(postedOut ? View.VISIBLE : View.GONE);
    }
}
