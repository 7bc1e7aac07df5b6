/*
 * Lets the user pick an after-sale type for one goods item of an order. Every input arrives as
 * intent extras written by jumpRefundOrChangeActivity and read back by the private getters each
 * time they are needed. initView shows the item, order code and total, and hides the refund-only
 * row for received orders. Each of the three option rows forwards the same data to RefundActivity
 * or ChangeActivity with a different mode string.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.order.adapter.OrderListGoodsAdapter;
import com.zenrotor.mall.module.order.entity.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后类型选择
 */
public class RefundOrChangeActivity extends KBaseActivity {


    @BindView(R.id.lxxz_rv)
    RecyclerView lxxzRv;
    @BindView(R.id.lxxz_all)
    TextView lxxzAll;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tuihuan_t1img)
    ImageView tuihuanT1img;
    @BindView(R.id.tuihuan_t1tv)
    TextView tuihuanT1tv;
    @BindView(R.id.lxxz_rl1)
    RelativeLayout lxxzRl1;
    @BindView(R.id.tuihuan_t2img)
    ImageView tuihuanT2img;
    @BindView(R.id.tuihuan_t2tv)
    TextView tuihuanT2tv;
    @BindView(R.id.lxxz_rl2)
    RelativeLayout lxxzRl2;
    @BindView(R.id.tuihuan_t3img)
    ImageView tuihuanT3img;
    @BindView(R.id.tuihuan_t3tv)
    TextView tuihuanT3tv;
    @BindView(R.id.lxxz_rl3)
    RelativeLayout lxxzRl3;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tui_huan;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }

    /**
     * The extra keys here must match the getters below; the goods item travels as a Serializable
     * extra and is cast back in getGoodsList.
     */
    public static void jumpRefundOrChangeActivity(Activity activity,
                                                  String orderId, final String orderStatus,
                                                  final String orderCode ,final String originAddress,
                                                  final OrderBean.RowsBean.GoodsListBean goodsBean,
                                                  final String erpStatus) {
        Intent intent = new Intent(activity, RefundOrChangeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("originAddress", originAddress);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("goodsList", goodsBean);
        intent.putExtra("erpStatus", erpStatus);
        activity.startActivity(intent);
    }

    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    private String getErpStatus(){
        return getIntent().getStringExtra("erpStatus");
    }

    private String getOrderStatus() {
        return getIntent().getStringExtra("orderStatus");
    }

    private String getOrderCode() {
        return getIntent().getStringExtra("orderCode");
    }

    private String getOriginAddress() {
        return getIntent().getStringExtra("originAddress");
    }

    private OrderBean.RowsBean.GoodsListBean getGoodsList() {
        return (OrderBean.RowsBean.GoodsListBean) getIntent().getSerializableExtra("goodsList");
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initToolBar(true, "类型选择");
        // The goods adapter is given the order status string from the caller.
        OrderListGoodsAdapter adapter = new OrderListGoodsAdapter(getOrderStatus());
        lxxzRv.setLayoutManager(new LinearLayoutManager(this));
        lxxzRv.setAdapter(adapter);
        // The list always holds exactly the one goods item passed in.
        List<OrderBean.RowsBean.GoodsListBean> orderGoodsList = new ArrayList<>();
        orderGoodsList.add(getGoodsList());
        adapter.setNewData(orderGoodsList);
        adapter.notifyDataSetChanged();
        tvOrderNum.setText("订单号：" + getOrderCode());
        // The total is unit price times count, e.g. price 30 with count 2 gives 60.
        lxxzAll.setText("共" + getGoodsList().getCount() + "件商品  合计：¥" + getGoodsList().getPrice() * getGoodsList().getCount());
        // Calling equals on the constant means a null order status compares false and the
        // refund-only row stays visible.
        lxxzRl1.setVisibility(OrderStatusEnum.RECEIVED.getStatus().equals(getOrderStatus()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Row 1 starts "refund_only", row 2 "cancel" (both in RefundActivity), row 3 "replace" in
     * ChangeActivity.
     */
    @OnClick({R.id.lxxz_rl1, R.id.lxxz_rl2, R.id.lxxz_rl3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lxxz_rl1:
                RefundActivity.jumpRefundActivity(RefundOrChangeActivity.this, getGoodsList(), getOrderId(), "refund_only",
                        getOrderStatus(), getOrderCode(),getErpStatus());
                break;
            case R.id.lxxz_rl2:
                RefundActivity.jumpRefundActivity(RefundOrChangeActivity.this, getGoodsList(), getOrderId(), "cancel",
                        getOrderStatus(), getOrderCode(),getErpStatus());
                break;
            case R.id.lxxz_rl3:
                // ChangeActivity takes orderCode before orderStatus, the reverse of
                // RefundActivity, and also receives the prepared origin address.
                ChangeActivity.jumpChangeActivity(RefundOrChangeActivity.this, getGoodsList(), getOrderId(), "replace",
                        getOrderCode(), getOrderStatus(), getOriginAddress());
                break;
        }
    }

}
