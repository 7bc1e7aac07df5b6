/*
 * Shows a bottom sheet that lists order goods flagged as short of stock and lets the user close it
 * or go on to the cashier desk. The caller passes an OrderConfirmBean to the constructor. onCreate
 * binds the annotated views, then initView builds the payment label from the bean's price and
 * fills the list from its not-enough goods. A tap on the continue label opens CashierDeskActivity
 * with the bean's order id, price and remind type, while the close icon only dismisses the sheet.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.activity.CashierDeskActivity;
import com.zenrotor.mall.module.order.entity.OrderConfirmBean;
import com.zenrotor.mall.old.adapter.ConfirmbzAdapter;
import com.lxj.xpopup.core.BottomPopupView;

public class SubmitOrderStockOverPopupWindow extends BottomPopupView {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcv_goods_list)
    RecyclerView rcvGoodsList;
    @BindView(R.id.tv_warn_title)
    TextView tvWarnTitle;
    @BindView(R.id.tv_go_on_submit)
    TextView tvGoOnSubmit;

    /**
     * Set once in the constructor and read in both initView and onClick, so the popup depends on
     * it for its whole lifetime.
     */
    private OrderConfirmBean orderConfirmBean;

    public SubmitOrderStockOverPopupWindow(@NonNull Context context,OrderConfirmBean orderConfirmBean) {
        super(context);
        this.orderConfirmBean = orderConfirmBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_submit_order_under_stock;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come before initView, because initView dereferences tvGoOnSubmit and
        // rcvGoodsList, and those stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvGoOnSubmit.setText("继续支付:"+orderConfirmBean.getPrice()+"元");
        ConfirmbzAdapter confirmbzAdapter = new ConfirmbzAdapter();
        rcvGoodsList.setHasFixedSize(true);
        rcvGoodsList.setNestedScrollingEnabled(false);
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvGoodsList.setAdapter(confirmbzAdapter);
        // The adapter is created with no data; setNewData then swaps in the bean's not-enough
        // goods as the rows to display.
        confirmbzAdapter.setNewData(orderConfirmBean.getNotEnoughGoodsIds());
        confirmbzAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_close, R.id.tv_go_on_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_go_on_submit:
                // The price is passed as text through String.valueOf, so 12.5 becomes "12.5".
                // Unlike the close branch, this branch does not call dismiss().
                CashierDeskActivity.jumpCashierDeskActivity((Activity) getContext(),
                        orderConfirmBean.getOrderId(),
                        String.valueOf(orderConfirmBean.getPrice()),
                        900000, false, orderConfirmBean.getDrdRemindType());
                break;
        }
    }
}
