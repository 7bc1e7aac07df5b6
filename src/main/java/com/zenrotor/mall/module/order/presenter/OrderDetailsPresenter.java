/*
 * Drives the order details screen by sending each order action to ModuleOrderApi and reporting the
 * outcome through the view held by the base presenter. Each callback first returns when the view
 * is null, then checks the response codes and either calls an OrderDetailsView method or shows the
 * server message as a toast. The methods differ in which codes count as success: some require both
 * code 0 and status 200, others only code 0. The one piece of shared state is the order row kept
 * by getOrderInfoByOrderId, which callers can read or replace through the getter and setter.
 */
package com.zenrotor.mall.module.order.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.OrderDetailsView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.DeliveryInfoBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.module.order.entity.UpdateAddressResultBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsPresenter extends KBasePresenter<OrderDetailsView> {


    /**
     * The first row from the most recent getOrderInfoByOrderId response, or whatever was passed to
     * the setter; it stays unchanged when a response has no rows.
     */
    private OrderBean.RowsBean orderInfoBean;

    public OrderDetailsPresenter(OrderDetailsView view) {
        super(view);
    }

    public OrderBean.RowsBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public void setOrderInfoBean(OrderBean.RowsBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    /**
     * 订单详情-再次购买
     */
    public void orderAddCart(OrderAddCartBean data) {
        // Identifies the user by the member id read from stored preferences, and builds the
        // callback from the view's context, so the view must be non-null when this is called.
        ModuleOrderApi.orderAddCart(BQJSPUtils.getMemberId(view.getContext()), data, new JsonCallback<BQJResponse<AddCartBean>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<AddCartBean>> response) {

                if (view == null) return;
                // Success needs both code 0 and status 200; any other combination shows the server
                // message instead of reporting the added items.
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    view.addCartSuccess(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }


    /**
     * 确认收货
     */
    public void orderConfirm(String orderNumber, boolean isExtend) {
        ModuleOrderApi.orderConfirm(orderNumber, isExtend, new DialogCallback<BQJResponse<Object>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {

                if (view == null) return;
                // Only code 0 is checked here, unlike orderAddCart, so the status value does not
                // affect the outcome.
                if (response.body().getCode() == 0) {

                    // The same request serves two actions, and isExtend only selects which
                    // confirmation toast is shown; the view gets the same orderConfirmSuccess call
                    // in both cases.
                    if (!isExtend){
                        ToastUtils.showShortToast(view.getContext(),"确认收货成功");
                    }else {
                        ToastUtils.showShortToast(view.getContext(),"延长收货成功");
                    }
                    view.orderConfirmSuccess();
                } else {

                    Toast.makeText(view.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 催发货
     */
    public void orderRemind(String orderId) {
        ModuleOrderApi.orderRemind(orderId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {

                if (view == null) return;
                // A successful reminder only shows a fixed toast; the view is not notified, so
                // nothing on screen changes.
                if (response.body().getCode() == 0&&response.body().getStatus()==200) {
                    ToastUtils.showShortToast(view.getContext(),"星辰商城会尽快给你发货哦！");
                } else {
                    ToastUtils.showShortToast(view.getContext(),response.body().getMessage());
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void orderCancle(String orderId, String cancelTypes) {
        ModuleOrderApi.orderCancle(orderId, cancelTypes, new DialogCallback<BQJResponse<Object>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {

                if (view == null) return;
                // On code 0 the toast is shown before the view is told to update, so the message
                // still appears if the view closes the page.
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(view.getContext(),"订单取消成功");
                    view.orderCancleSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(),response.body().getMessage());
                }
            }
        });
    }




    /**
     * 删除订单
     */
    public void orderDelete(String orderId) {
        ModuleOrderApi.orderDelete(orderId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {

                if (view == null) return;
                if (response.body().getCode() == 0) {
                    // Returns the orderId it was called with, so the view knows which order was
                    // removed.
                    view.deleteOrderSuccess(orderId);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 查看物流信息
     */
    public void getDeliveryInfo(String orderId) {
        // Unlike the other requests, this one sends both the order id and the stored member id.
        ModuleOrderApi.getDeliveryInfo(orderId, BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<DeliveryInfoBean>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<DeliveryInfoBean>> response) {

                if (view == null) return;
                // When status, code or data fail this check, the method does nothing: no toast and
                // no view call.
                if (response.body().getStatus()==200&&
                        response.body().getCode() == 0 && response.body().getData() != null) {

                    // A trace list that is null or empty falls through to the else branch, so the
                    // view always receives at least one entry.
                    if (response.body().getData().getTraceDetailDO()!=null&&response.body().getData().getTraceDetailDO().size()>0){
                        view.bindDeliveryInfoDataToUI(response.body().getData().getTraceDetailDO());
                    }else{
                        // 无物流轨迹时补一条默认的发货记录
                        DeliveryInfoBean.TraceDetailDOBean traceDetailDOBean=new DeliveryInfoBean.TraceDetailDOBean();
                        traceDetailDOBean.setRemark("商品已发出、等待快递员揽件。");
                        // The placeholder entry uses the delivery record's insertedOn time,
                        // because there is no trace event to take a time from.
                        traceDetailDOBean.setTime(response.body().getData().getInsertedOn());
                        List<DeliveryInfoBean.TraceDetailDOBean> list=new ArrayList<>();
                        list.add(traceDetailDOBean);
                        // The list is written back into the response data before binding, so the
                        // view reads the same list that getTraceDetailDO now returns.
                        response.body().getData().setTraceDetailDO(list);
                        view.bindDeliveryInfoDataToUI(response.body().getData().getTraceDetailDO());
                    }
                }
            }
        });
    }


    /**
     * 修改地址
     */
    public void orderUpdate(PatchOrderBean patchOrderBean) {

        // Authenticates with the stored token rather than the member id used by other calls in
        // this class.
        ModuleOrderApi.orderUpdate(BQJSPUtils.getToken(view.getContext()), patchOrderBean, new DialogCallback<BQJResponse<UpdateAddressResultBean>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<UpdateAddressResultBean>> response) {

                if (view == null) return;

                // Success requires non-null data because getDrdRemindType is read from it below;
                // status is not checked.
                if (response.body().getCode() == 0 && response.body().getData() != null) {

                    // The address is built by joining province, city, area and house number with
                    // no separator. For example, "A", "B", "C" and "12" become "ABC12". The view
                    // gets this from the request object, not from the server's reply.
                    view.refreshUIData(patchOrderBean.getReceiverName(), patchOrderBean.getReceiverPhone(), patchOrderBean.getProvince() + patchOrderBean.getCity() + patchOrderBean.getArea() + patchOrderBean.getHouseNumber(), response.body().getData().getDrdRemindType() );
                    ToastUtils.showShortToast(view.getContext(), "订单地址修改成功");
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }


    /**
     * Left empty: this presenter needs no setup beyond the constructor.
     */
    @Override
    protected void init() {

    }







    /**
     * 根据订单id来查询订单信息
     */
    public void getOrderInfoByOrderId(String orderId) {
        // Reuses the status-list endpoint, passing two empty strings, the order id and 1.
        ModuleOrderApi.getOrderByStatus("", "", orderId, 1, new DialogCallback<BQJResponse<OrderBean>>(view.getContext()) {

            @Override
            public void onSuccess(Response<BQJResponse<OrderBean>> response) {

                Logger.d(response.body());
                if (view == null) return;
                // The view is given the data before any null or empty check, so it may receive
                // null or an order with no rows.
                view.bindOrderInfoDataToUI(response.body().getData());


                if (response.body().getData() == null || response.body().getData().getRows() == null || response.body().getData().getRows().size() <= 0)
                    return;


                OrderBean.RowsBean item = response.body().getData().getRows().get(0);
                // Stored before the null test on item, so a null first row leaves orderInfoBean
                // null.
                orderInfoBean = response.body().getData().getRows().get(0);

                if (item == null) {
                    return;
                }


                // Rows are added in a fixed display order; optional rows are skipped, so positions
                // in the list vary from order to order.
                List<OrderInfoBean> orderInfoBeans = new ArrayList<>();
                orderInfoBeans.add(new OrderInfoBean("订单编号", item.getOrderCode(), true));
                orderInfoBeans.add(new OrderInfoBean("商品总价", "¥" + DoubleArith.DF(item.getOriginalPrice()), false));
                orderInfoBeans.add(new OrderInfoBean("运费", "¥" + DoubleArith.DF(item.getPostFee()), false));
                if (item.getGoodsList() != null && item.getGoodsList().size() > 0) {
                    // Sums commissions and discountPrice over every goods entry with
                    // DoubleArith.add. For example, commissions of 1.5 and 2.0 show as 3.5 under
                    // "折扣". When there are no goods, both rows are left out rather than shown as
                    // zero.
                    double mtotalCommossions = 0;
                    double totalDiscount = 0;
                    for (int i = 0; i < item.getGoodsList().size(); i++) {
                        mtotalCommossions = DoubleArith.add(mtotalCommossions, item.getGoodsList().get(i).getCommissions());
                        totalDiscount = DoubleArith.add(totalDiscount, item.getGoodsList().get(i).getDiscountPrice());
                    }
                    orderInfoBeans.add(new OrderInfoBean("折扣", "¥" + DoubleArith.DF(mtotalCommossions), false));
                    orderInfoBeans.add(new OrderInfoBean("店铺优惠", "¥" + DoubleArith.DF(totalDiscount), false));
                }

                // These three reductions each appear only when greater than zero, so a zero or
                // negative value produces no row.
                if (item.getSuperTeamPrice() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("超级拼团", "¥" + DoubleArith.DF(item.getSuperTeamPrice()), false));
                }

                if (item.getPointsReductionFee() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("积分抵扣", "¥" + DoubleArith.DF(item.getPointsReductionFee()), false));
                }

                if (item.getGoodsDiscountFee() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("限时折扣", "¥" + DoubleArith.DF(item.getGoodsDiscountFee()), false));
                }

                orderInfoBeans.add(new OrderInfoBean("实际付款", "¥" + DoubleArith.DF(item.getPrice()), false));
                // A count of 0 hides the row; any other value, including a negative one, is shown.
                if (item.getCount() != 0) {
                    orderInfoBeans.add(new OrderInfoBean("商品总数", String.valueOf(item.getCount()), false));
                }
                if (!TextUtils.isEmpty(item.getStatus())) {
                    // The status text depends on the status, the partial-payment flag and the ERP
                    // status together.
                    orderInfoBeans.add(new OrderInfoBean("订单信息", OrderStatusEnum.getDescByOrderList(item.getStatus(), item.isPayedPartFlag(), item.getErpStatus()), false));
                }
                if (!TextUtils.isEmpty(item.getPayType())) {
                    // Only these three pay type codes are mapped; any other non-empty value
                    // produces no payment row.
                    if ("alipay".equals(item.getPayType())) {
                        orderInfoBeans.add(new OrderInfoBean("支付方式", "支付宝", false));
                    } else if ("wechat".equals(item.getPayType())) {
                        orderInfoBeans.add(new OrderInfoBean("支付方式", "微信支付", false));
                    } else if ("balance".equals(item.getPayType())) {
                        orderInfoBeans.add(new OrderInfoBean("支付方式", "钱包支付", false));
                    }
                }

                // Each timestamp row is added only when its value is greater than zero, so events
                // that have not happened yet are left out.
                if (item.getCreateTime() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("下单时间", DateUtils.convertToString(item.getCreateTime()), false));
                }
                if (item.getPayedTime() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("付款时间", DateUtils.convertToString(item.getPayedTime()), false));
                }
                if (item.getPostedOutTime() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("发货时间", DateUtils.convertToString(item.getPostedOutTime()), false));
                }
                if (item.getClosedTime() > 0) {
                    orderInfoBeans.add(new OrderInfoBean("完成时间", DateUtils.convertToString(item.getClosedTime()), false));
                }

                // The tracking row needs both the courier name and the tracking code, joined with
                // a single space.
                if (!TextUtils.isEmpty(item.getExpressComparyName()) && !TextUtils.isEmpty(item.getSendcode())) {
                    orderInfoBeans.add(new OrderInfoBean("快递单号", item.getExpressComparyName() + " " + item.getSendcode(), true));
                }

                if (!TextUtils.isEmpty(item.getOrderMark())) {
                    orderInfoBeans.add(new OrderInfoBean("订单备注", item.getOrderMark(), false));
                }

                if (!TextUtils.isEmpty(item.getCloseReason())) {
                    orderInfoBeans.add(new OrderInfoBean("关闭原因", item.getCloseReason(), false));
                }


                // Called only when a first row exists and is non-null; the earlier returns skip
                // this bottom-info binding.
                view.bindBottomInfoDataToUI(orderInfoBeans);
            }
        });
    }


}
