/*
 * Binds one order row of a RecyclerView list: the nested goods list, a price summary line, up to
 * four action buttons and two countdowns, one for paying and one for changing the delivery
 * address. For ordinary orders the status text and buttons come from OrderStatusEnum. For orders
 * in the after-sales state, the refund type picks the enum that supplies the status text and
 * button labels. The countdowns start only when their view is attached to the window and stop when
 * it is detached. The stored Activity is the context for opening the detail pages.
 */
package com.zenrotor.mall.module.order.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.TyCountDownView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.AfterSalesCancelEnum;
import com.zenrotor.mall.emun.AfterSalesRefundEnum;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luliang.shapeutils.DevShapeUtils;

import java.util.ArrayList;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean.RowsBean, BaseViewHolder> {

    /**
     * Used only to launch the order detail pages from clicks on goods rows.
     */
    private Activity mActivity;
    public OrderListAdapter(Activity activity) {
        // Starts with an empty list; rows arrive later through the base adapter's data-setting
        // methods.
        super(R.layout.item_order, new ArrayList<>());
        this.mActivity = activity;
    }

    /**
     * A null or empty label hides the button (GONE, so it takes no space); any other text shows
     * it. For example, an enum with no third button for a status returns an empty label, and
     * tvBtn3 disappears.
     */
    private void setButtonStatus(TextView textView, String desc) {
        if (!TextUtils.isEmpty(desc)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(desc);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the four known activity codes to a short tag; null, empty or any other code hides the
     * tag.
     */
    private void setActivityType(TextView textView, String activityType) {
        if (!TextUtils.isEmpty(activityType) && activityType.equals("blind_box")) {//盲盒
            textView.setVisibility(View.VISIBLE);
            textView.setText("盲盒");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("points_lottery")){//抽奖
            textView.setVisibility(View.VISIBLE);
            textView.setText("抽奖");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_super")){//超级拼
            textView.setVisibility(View.VISIBLE);
            textView.setText("超级拼");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_one")){//一元拼
            textView.setVisibility(View.VISIBLE);
            textView.setText("一元拼");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RowsBean item) {
        // Keeps this holder out of the recycled pool, so the attach listeners added below stay
        // tied to this order's views rather than being bound again to another order.
        helper.setIsRecyclable(false);
        // These registrations only route clicks to the host's child-click listener; what each
        // click does is decided there.
        helper.addOnClickListener(R.id.ll_order_item_container);
        helper.addOnClickListener(R.id.ll_predict_send_time);
        helper.addOnClickListener(R.id.tv_btn1);
        helper.addOnClickListener(R.id.tv_btn2);
        helper.addOnClickListener(R.id.tv_btn3);
        helper.addOnClickListener(R.id.tv_btn4);
        helper.addOnClickListener(R.id.ll_modify_address_link_service);
        helper.addOnClickListener(R.id.ll_modify_address);
        helper.addOnClickListener(R.id.img_show_more);

        // Both address rows start hidden on every bind; only the address countdown's attach
        // callback below can show one of them.
        helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
        helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.GONE);
        TyCountDownView countDownView = helper.getView(R.id.count_down_view);
        TyCountDownView countCancelDownView = helper.getView(R.id.cd_order_cancel);
        TextView tvOrderPayStatus = helper.getView(R.id.tv_order_pay_status);
        LinearLayout llOrderItemContainer = helper.getView(R.id.ll_order_item_container);
        TextView tvInsurance = helper.getView(R.id.tv_insurance);
        TextView tvOrderTitle = helper.getView(R.id.tv_order_title);
        TextView tvBtn1 = helper.getView(R.id.tv_btn1);
        TextView tvBtn2 = helper.getView(R.id.tv_btn2);
        TextView tvBtn3 = helper.getView(R.id.tv_btn3);
        TextView tvBtn4 = helper.getView(R.id.tv_btn4);
        ImageView imgShowMore = helper.getView(R.id.img_show_more);
        TextView tvActivityType = helper.getView(R.id.tv_activity_type);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        LinearLayout llPredictSendTime = helper.getView(R.id.ll_predict_send_time);
        TextView tvPredictSendTime = helper.getView(R.id.tv_predict_time);

        // Gives the insurance badge a white fill, radius 8 and a 1px green border; its visibility
        // is decided at the end of convert.
        DevShapeUtils.shape(GradientDrawable.RECTANGLE).radius(8).line(1, "#30A630").solid(R.color.white).into(tvInsurance);
        ShapeUtils.shapeRedBtnRadiu4(tvActivityType);

        // With a predicted arrival time, the container rounds only its bottom-left and
        // bottom-right corners; without one, all four corners get radius 8.
        if(!EmptyUtils.isEmpty(item.getPredictSendTime())){
            llPredictSendTime.setVisibility(View.VISIBLE);
            tvPredictSendTime.setText("已揽收，预计" + item.getPredictSendTime() + "到达");
            DevShapeUtils.shape(GradientDrawable.RECTANGLE)
                    .blRadius(8)
                    .brRadius(8)
                    .solid(R.color.white).into(llOrderItemContainer);
        }else{
            llPredictSendTime.setVisibility(View.GONE);
            ShapeUtils.shapeFillet(llOrderItemContainer, 8, R.color.white);
        }

        // A fresh goods adapter is built on each bind and given the order status. Tapping any
        // goods row opens the order detail page, or the after-sales detail page when the order is
        // in the after-sales state.
        OrderListGoodsAdapter adapter = new OrderListGoodsAdapter(item.getStatus());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if(!OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
                    OrderDetailsActivity.jumpOrderDeatilPage(mActivity, item.getOrderId());
                } else {//如果是维权中的，则跳转到售后订单详情页面
                    RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(mActivity, item.getOrderId());
                }
            }
        });
        setActivityType(tvActivityType, item.getActivityType());

        RecyclerView recyclerView = helper.getView(R.id.rcv_order_goods);
        // The layout manager and adapter are replaced on each bind so the nested list never shows
        // another order's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // An empty or null goods list leaves the new adapter with its initial data.
        if (item != null && item.getGoodsList() != null && item.getGoodsList().size() > 0) {
            adapter.setNewData(item.getGoodsList());
            adapter.notifyDataSetChanged();
        }
        //设置优惠和实付款
        StringBuilder priceStringBuilder = new StringBuilder();
        // Builds a line such as count 2, original price 100, commission 5, discount 10, price 85
        // giving "共2件商品;总价:¥100;优惠:¥15; 实付款:¥85". The discount shown is the sum of commission and
        // discount price, and the exact number format comes from DoubleArith.
        priceStringBuilder.append("共"+item.getCount()+"件商品;");
        priceStringBuilder.append("总价:¥" + DoubleArith.DF(item.getOriginalPrice()) + ";");
        priceStringBuilder.append("优惠:¥" + DoubleArith.add(item.getCommissionPrice(), item.getDiscountPrice()) + ";");
        //如果是维权中的，则加上邮费
        if(OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())){
            // For after-sales orders the postage is added to the paid amount: price 85 and post
            // fee 6 give 91.
            priceStringBuilder.append(" 实付款:¥" + DoubleArith.add(item.getPrice(), item.getPostFee()));
        }else{
            priceStringBuilder.append(" 实付款:¥" + item.getPrice());
        }
        helper.setText(R.id.tv_order_total_desc, priceStringBuilder.toString());

        // The timeout tag needs both the canceled status and this exact close-reason text; other
        // canceled orders show no tag.
        if(OrderStatusEnum.CANCELED.getStatus().equals(item.getStatus()) && "超时未付款关闭".equals(item.getCloseReason())){//订单超时取消
            tvOrderPayStatus.setVisibility(View.VISIBLE);
            tvOrderPayStatus.setText("超时未支付");
        }else{
            tvOrderPayStatus.setVisibility(View.GONE);
        }

        //倒计时是否显示
        if (OrderStatusEnum.PENDING.getStatus().equals(item.getStatus())) {//待付款
            //剩余取消订单时间
            if (item.getLastExpireTime()>0) {
                countCancelDownView.setVisibility(View.VISIBLE);
                countCancelDownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        countCancelDownView.start(item.getLastExpireTime());
                        countDownView.setTag(R.id.cd_order_cancel, item);
                        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                countDownView.stop();
                                countDownView.allShowZero();
                                helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
                                helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        countCancelDownView.stop();
                    }
                });
            }else{
                countCancelDownView.setVisibility(View.GONE);
            }
        }else{
            countCancelDownView.setVisibility(View.GONE);
        }

        //剩余修改收货地址时间
        countDownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if(OrderStatusEnum.PAYED.getStatus().equals(item.getStatus())) {
                    if(item.getUpdateAddress()<2 && item.getLastAddressTime()>0){
                        helper.getView(R.id.ll_modify_address).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.GONE);
                        countDownView.start(item.getLastAddressTime());
                        countDownView.setTag(R.id.count_down_view, item);
                        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                countDownView.stop();
                                countDownView.allShowZero();
                                helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
                                helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        countDownView.stop();
                        countDownView.allShowZero();
                        helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
                        helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the timer when the row leaves the window; the next attach restarts it from
                // the item's stored remaining time.
                countDownView.stop();
            }
        });

        // Ordinary orders take all three button labels, the more icon and the list status text
        // from OrderStatusEnum. The status text also depends on the partial-payment flag and the
        // ERP status.
        if (!OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
            boolean isShowMore = OrderStatusEnum.showMore(item.getStatus());

            String btn1 = OrderStatusEnum.getButton1(item.getStatus());
            String btn2 = OrderStatusEnum.getButton2(item.getStatus());
            String btn3 = OrderStatusEnum.getButton3(item.getStatus());

            setButtonStatus(tvBtn1, btn1);
            setButtonStatus(tvBtn2, btn2);
            setButtonStatus(tvBtn3, btn3);
            tvOrderStatus.setText(OrderStatusEnum.getDescByOrderList(item.getStatus(),
                    item.isPayedPartFlag(),item.getErpStatus()));

            imgShowMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
            tvOrderTitle.setText("收件人:" + item.getReceiverName());
            tvOrderTitle.setTextColor(mContext.getResources().getColor(R.color.color2));
        }else{
            // After-sales orders waiting for the return parcel get a red prompt title instead of
            // the order number.
            if(AfterSalesCancelEnum.NEED_RECLAIM.getStatus().equals(item.getRefundStatus())){
                tvOrderTitle.setText("请您尽快完善您寄回的快递单号");
                tvOrderTitle.setTextColor(mContext.getResources().getColor(R.color.d42129));
            } else {
                tvOrderTitle.setText("订单号:" + item.getOrderCode());
                tvOrderTitle.setTextColor(mContext.getResources().getColor(R.color.color2));
            }
            // Each field stays empty unless a refund type below matches, so an unknown type shows
            // no status and hides all three buttons.
            String orderStatus = "";
            String btnBottom1 = "";
            String _btnBottom2 = "";
            String btnBottom2 = "";
            String btnBottom3 = "";

            //退款
            if (RefundTypeEnum.REFUND.getStatus().equals(item.getReFundType())) {
                orderStatus = AfterSalesRefundEnum.getShowStatus(item.getRefundStatus());
                btnBottom1 = AfterSalesRefundEnum.getBtn1Txt(item.getRefundStatus());
                _btnBottom2 = AfterSalesRefundEnum.getBtn2Txt(item.getRefundStatus());
                btnBottom3 = AfterSalesRefundEnum.getBtn3Txt(item.getRefundStatus());
            } else if (RefundTypeEnum.CANCEL.getStatus().equals(item.getReFundType())) {//取消售后
                orderStatus = AfterSalesCancelEnum.getShowStatus(item.getRefundStatus());
                btnBottom1 = AfterSalesCancelEnum.getBtn1Txt(item.getRefundStatus());
                _btnBottom2 = AfterSalesCancelEnum.getBtn2Txt(item.getRefundStatus());
                btnBottom3 = AfterSalesCancelEnum.getBtn3Txt(item.getRefundStatus());
            } else if (RefundTypeEnum.REPLACE.getStatus().equals(item.getReFundType())) {//换货售后
                orderStatus = AfterSalesReplaceEnum.getShowStatus(item.getRefundStatus());
                btnBottom1 = AfterSalesReplaceEnum.getBtn1Txt(item.getRefundStatus());
                _btnBottom2 = AfterSalesReplaceEnum.getBtn2Txt(item.getRefundStatus());
                btnBottom3 = AfterSalesReplaceEnum.getBtn3Txt(item.getRefundStatus());
            } else if (RefundTypeEnum.REFUND_ADMIN.getStatus().equals(item.getReFundType())) {//平台介入售后
                orderStatus = AfterSalesReplaceEnum.getShowStatus(item.getRefundStatus());
                btnBottom1 = AfterSalesReplaceEnum.getBtn1Txt(item.getRefundStatus());
                _btnBottom2 = AfterSalesReplaceEnum.getBtn2Txt(item.getRefundStatus());
                btnBottom3 = AfterSalesReplaceEnum.getBtn3Txt(item.getRefundStatus());
            }
            tvOrderStatus.setText(orderStatus);
            //兑换订单不能主动取消售后
            if("取消售后".equals(_btnBottom2) && item.getGoodsList() != null && item.getGoodsList().size() > 0
                && "exchange".equals(item.getGoodsList().get(0).getGoodsType())
                && !AfterSalesRefundEnum.CLOSED.getStatus().equals(item.getRefundStatus())){
                btnBottom2 = "";
            } else {
                btnBottom2 = _btnBottom2;
            }

            // The fourth button is not set in this branch; it is handled by the activity-type
            // check below.
            setButtonStatus(tvBtn1, btnBottom1);
            setButtonStatus(tvBtn2, btnBottom2);
            setButtonStatus(tvBtn3, btnBottom3);
            imgShowMore.setVisibility(View.GONE);
        }

        // Button 4 is touched only for these activity types or an empty one. For other types, such
        // as blind_box, its visibility is left unchanged.
        if("group_buy_super".equals(item.getActivityType()) ||
                "goods_discount".equals(item.getActivityType()) ||
                "points_reduction".equals(item.getActivityType()) ||
                EmptyUtils.isEmpty(item.getActivityType())
        ){
            // Both conditions are needed: the agent flag, and a status for which OrderStatusEnum
            // allows a fourth button.
            if(item.isAgentFlag()){
                if(!OrderStatusEnum.showButton4(item.getStatus())){
                    tvBtn4.setVisibility(View.GONE);
                }else{
                    tvBtn4.setVisibility(View.VISIBLE);
                }
            }else{
                tvBtn4.setVisibility(View.GONE);
            }
        }

        // The freight-insurance badge shows only for insured orders that are not in the
        // after-sales state.
        if(item.isInsuranceFreightFlag() && !OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
            tvInsurance.setVisibility(View.VISIBLE);
        }else{
            tvInsurance.setVisibility(View.GONE);
        }
    }
}
