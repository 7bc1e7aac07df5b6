/*
 * Fetches one order by its code and turns it into label/value rows for a safeguard (after-sales)
 * detail screen. getOrderInfoByOrderId is the entry point. It first binds the whole OrderBean to
 * the view, then keeps the first row in orderInfoBean. From that row it builds two lists: order
 * and money rows through genertorOrderInfoData, and recipient and shipping rows through
 * genertorReceiverInfoData. Each list goes to its own view binding method. Where a goods item is
 * involved, only the first item of the row's goods list is read.
 */
package com.zenrotor.mall.module.order.presenter;

import android.text.TextUtils;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SafeGuardOrderDetailsPresenter extends KBasePresenter<SafeguardOrderDetailsView> {


	public OrderBean.RowsBean getOrderInfoBean() {
		return orderInfoBean;
	}

	public void setOrderInfoBean(OrderBean.RowsBean orderInfoBean) {
		this.orderInfoBean = orderInfoBean;
	}

	/**
	 * Null until a lookup returns at least one row; then holds that first row.
	 */
	private OrderBean.RowsBean orderInfoBean;

	public SafeGuardOrderDetailsPresenter(SafeguardOrderDetailsView view) {
		super(view);
	}

	@Override
	protected void init() {

	}

	/**
	 * 收货人地址信息
	 */
	private void genertorReceiverInfoData(OrderBean.RowsBean orderInfoBean) {
		if(view!=null && orderInfoBean!=null) {
			List<OrderInfoBean> orderInfoBeans = new ArrayList<>();
			//换货进入查看详情
			if (AfterSalesReplaceEnum.REPLACED.getStatus().equals(orderInfoBean.getRefundStatus()) || AfterSalesReplaceEnum.REFUND_POSTED_OUT.getStatus().equals(orderInfoBean.getRefundStatus())) {
				// A replacement address on the first goods item wins over the order's own address.
				if (!EmptyUtils.isEmpty(orderInfoBean.getGoodsList()) && !EmptyUtils.isEmpty(orderInfoBean.getGoodsList().get(0).getReplaceAddress())) {
					orderInfoBeans.add(new OrderInfoBean("收件人信息", orderInfoBean.getGoodsList().get(0).getReplaceAddress(), false));
				} else {
					// Name and phone are separated by spaces, but province, city, area and street
					// are joined directly, e.g. "N P ProvCityAreaStreet".
					StringBuilder receiver = new StringBuilder(orderInfoBean.getReceiverName()).append(" ").append(orderInfoBean.getReceiverTelephone()).append(" ").append(orderInfoBean.getAddressProvince()).append(orderInfoBean.getAddressCity()).append(orderInfoBean.getAddressArea()).append(orderInfoBean.getAddress());
					orderInfoBeans.add(new OrderInfoBean("收件人信息", receiver.toString(), false));
				}
				// The tracking code and the company come from the first goods item; if the goods
				// list is empty, neither row is added.
				if (!EmptyUtils.isEmpty(orderInfoBean.getGoodsList())) {
					orderInfoBeans.add(new OrderInfoBean("快递单号", orderInfoBean.getGoodsList().get(0).getRepostSendcode(), false));
					orderInfoBeans.add(new OrderInfoBean("快递公司", orderInfoBean.getGoodsList().get(0).getRepostExpressName(), false));
				}
				//退货进入查看详情
			} else {
				// Same address rule as the exchange branch, but no tracking rows follow.
				if (!EmptyUtils.isEmpty(orderInfoBean.getGoodsList()) && !EmptyUtils.isEmpty(orderInfoBean.getGoodsList().get(0).getReplaceAddress())) {
					orderInfoBeans.add(new OrderInfoBean("收件人信息", orderInfoBean.getGoodsList().get(0).getReplaceAddress(), false));
				} else {
					StringBuilder receiver = new StringBuilder(orderInfoBean.getReceiverName()).append(" ").append(orderInfoBean.getReceiverTelephone()).append(" ").append(orderInfoBean.getAddressProvince()).append(orderInfoBean.getAddressCity()).append(orderInfoBean.getAddressArea()).append(orderInfoBean.getAddress());
					orderInfoBeans.add(new OrderInfoBean("收件人信息", receiver.toString(), false));
				}
			}
			view.bindAddressInfoDataToUI(orderInfoBeans);
		}
	}

	/**
	 * 订单信息列表数据填充
	 */
	private void genertorOrderInfoData(OrderBean.RowsBean orderInfoBean) {
		if(view!=null && orderInfoBean!=null) {
			List<OrderInfoBean> orderInfoBeans = new ArrayList<>();
			// Codes starting with "TKBQJ" are labelled as a safeguard number, any other code as an
			// order number.
			orderInfoBeans.add(new OrderInfoBean(orderInfoBean.getOrderCode().startsWith("TKBQJ") ? "维权编号" : "订单编号", orderInfoBean.getOrderCode(), true));
			orderInfoBeans.add(new OrderInfoBean("申请时间", DateUtils.convertToString(orderInfoBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), false));
			if (orderInfoBean.getGoodsList() != null && orderInfoBean.getGoodsList().size() > 0) {
				orderInfoBeans.add(new OrderInfoBean("原订单号", orderInfoBean.getGoodsList().get(0).getOriginalOrderCode(), true));
			}
			//退款类型
			if (!TextUtils.isEmpty(orderInfoBean.getReFundType())) {
				// Added only when a refund type is set; RefundTypeEnum turns it into display text.
				orderInfoBeans.add(new OrderInfoBean("退款类型", RefundTypeEnum.getDesc(orderInfoBean.getReFundType()), false));
			}
			//最终实付款
			orderInfoBeans.add(new OrderInfoBean("实际付款", "\u00a5" + DoubleArith.DF(DoubleArith.add(orderInfoBean.getPrice(), orderInfoBean.getPostFee())), false));
			//运费
			orderInfoBeans.add(new OrderInfoBean("运费", "\u00a5" + DoubleArith.DF(orderInfoBean.getPostFee()), false));
			//运费险
			if (orderInfoBean.getInsuranceFreightFee() > 0.00) {
				// The insurance row appears only for a fee above zero, while the freight row is
				// always shown, even at 0.
				orderInfoBeans.add(new OrderInfoBean("运费险保费", "\u00a5" + DoubleArith.DF(orderInfoBean.getInsuranceFreightFee()), false));
			}
			// The refund shown is the refund price plus postFee, just as the paid amount is price
			// plus postFee; e.g. 20.0 and 6.0 give 26.0 before DF formatting.
			double realRefundPrice = DoubleArith.add(orderInfoBean.getReFundPirce(), orderInfoBean.getPostFee());
			orderInfoBeans.add(new OrderInfoBean("退款金额", "\u00a5" + DoubleArith.DF(realRefundPrice), false));
			//数量
			if (orderInfoBean.getGoodsList() != null && orderInfoBean.getGoodsList().size() > 0) {
				orderInfoBeans.add(new OrderInfoBean("退款数量", String.valueOf(orderInfoBean.getGoodsList().get(0).getRefundCount()), false));
			}
			if (orderInfoBean.getGoodsList() != null && orderInfoBean.getGoodsList().size() > 0) {
				if (!TextUtils.isEmpty(orderInfoBean.getGoodsList().get(0).getReason())) {
					orderInfoBeans.add(new OrderInfoBean("维权原因", orderInfoBean.getGoodsList().get(0).getReason(), false));
				}
			}
			if (orderInfoBean.getGoodsList() != null && orderInfoBean.getGoodsList().size() > 0) {
				// Needs both the return express name and its code; either one being empty drops
				// the row.
				if (!TextUtils.isEmpty(orderInfoBean.getGoodsList().get(0).getReclaimExpressName()) && !TextUtils.isEmpty(orderInfoBean.getGoodsList().get(0).getReclaimSendcode())) {
					orderInfoBeans.add(new OrderInfoBean("返件单号", orderInfoBean.getGoodsList().get(0).getReclaimExpressName() + " " + orderInfoBean.getGoodsList().get(0).getReclaimSendcode(), false));
				}
			}
			// The outbound express row is hidden while the order is in SAFEGUARDING status.
			if (!OrderStatusEnum.SAFEGUARDING.getStatus().equals(orderInfoBean.getStatus())) {
				if (!TextUtils.isEmpty(orderInfoBean.getExpressComparyName()) && !TextUtils.isEmpty(orderInfoBean.getSendcode())) {
					orderInfoBeans.add(new OrderInfoBean("快递单号", orderInfoBean.getExpressComparyName() + " " + orderInfoBean.getSendcode(), true));
				}
			}
			//支付方式
			if (!EmptyUtils.isEmpty(orderInfoBean.getPayType())) {
				// Only alipay, wechat and balance map to a label; any other pay type adds no row.
				if ("alipay".equals(orderInfoBean.getPayType())) {
					orderInfoBeans.add(new OrderInfoBean("支付方式", "支付宝", false));
				} else if ("wechat".equals(orderInfoBean.getPayType())) {
					orderInfoBeans.add(new OrderInfoBean("支付方式", "微信支付", false));
				} else if ("balance".equals(orderInfoBean.getPayType())) {
					orderInfoBeans.add(new OrderInfoBean("支付方式", "钱包支付", false));
				}
			}

			if (orderInfoBean.getGoodsList() != null && orderInfoBean.getGoodsList().size() > 0) {
				if (!TextUtils.isEmpty(orderInfoBean.getGoodsList().get(0).getBuyerRemark()))
					orderInfoBeans.add(new OrderInfoBean("售后说明", orderInfoBean.getGoodsList().get(0).getBuyerRemark(), false));
			}
			// Row order in the list is the display order the view receives.
			view.bindBottomInfoDataToUI(orderInfoBeans);
		}
	}

	/*通过订单编号获取订单详情信息*/
	public void getOrderInfoByOrderId(String orderCode) {
		// The first two filters are empty strings and the order code selects the order.
		ModuleOrderApi.getOrderByStatus("", "", orderCode, 1, new DialogCallback<BQJResponse<OrderBean>>(view.getContext()) {
			@Override
			public void onSuccess(Response<BQJResponse<OrderBean>> response) {
				if (view == null)
					return;
				if (null == response.body().getData()) {
					return;
				}
				// Bound before the rows are checked, so the view gets the OrderBean even when it
				// has no rows, in which case no detail lists are built.
				view.bindOrderInfoDataToUI(response.body().getData());
				if (response.body().getData().getRows() == null || response.body().getData().getRows().size() < 1) {
					return;
				}

				OrderBean.RowsBean bean = response.body().getData().getRows().get(0);
				// Stored first, so getOrderInfoBean returns this row by the time the two lists are
				// bound.
				setOrderInfoBean(response.body().getData().getRows().get(0));
				genertorOrderInfoData(bean);
				genertorReceiverInfoData(bean);
			}
		});
	}
}
