/*
 * Runs the refund screen for a RefundView: it picks the refund reason list for a refund kind and
 * order status, loads pre-refund info, and submits a refund. Submitting takes two steps.
 * mutilyImageUpload uploads the proof images and writes their paths into the PostTuikuan. Only
 * then does it call orderChangeGoods, which posts that object as JSON.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.RefundView;
import com.zenrotor.mall.module.order.entity.PreRefundInfoBean;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.bean.PostTuikuan;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.entity.RefundOrReturnReasonBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 退款
 */
public class RefundPresenter extends KBasePresenter<RefundView> {

	public RefundPresenter(RefundView view) {
		super(view);
	}

	@Override
	protected void init() {

	}

	/**
	 * 获取申请退款原因
	 */
	public List<RefundOrReturnReasonBean> getRefundReason(String goodsPkgId, String orderStatus) {
		// Stays null when goodsPkgId is neither "refund_only" nor "cancel", or when no listed
		// status matches, so callers get null, not an empty list; e.g. "cancel" with PAYED returns
		// null.
		List<RefundOrReturnReasonBean> reasonBeans = null;
		if ("refund_only".equals(goodsPkgId)) {
			// For refund-only, a paid but unshipped order gets the wait-send reasons, while
			// shipped, received or safeguarding orders share the wait-receive reasons.
			if (OrderStatusEnum.PAYED.getStatus().equals(orderStatus)) {
				reasonBeans = RefundOrReturnReasonBean.getRefundReasonDataForWaitSend();
			} else if (OrderStatusEnum.POSTED_OUT.getStatus().equals(orderStatus)
					|| OrderStatusEnum.RECEIVED.getStatus().equals(orderStatus)
					|| OrderStatusEnum.SAFEGUARDING.getStatus().equals(orderStatus)) {
				reasonBeans = RefundOrReturnReasonBean.getRefundReasonDataForWaitReceiver();
			}
		} else if ("cancel".equals(goodsPkgId)) {
			// "cancel" has reasons only once goods are posted out, received or under safeguarding,
			// and then uses the goods-and-money list.
			if (OrderStatusEnum.POSTED_OUT.getStatus().equals(orderStatus)
					|| OrderStatusEnum.RECEIVED.getStatus().equals(orderStatus)
					|| OrderStatusEnum.SAFEGUARDING.getStatus().equals(orderStatus)) {
				reasonBeans = RefundOrReturnReasonBean.getRefundGoodsAndMoneyReasonDataForWaitReceiver();
			}
		}
		return reasonBeans;
	}

	/*获取退款的相关信息*/
	public void getPreRefundInfo(final String memberId) {
		ModuleOrderApi.orderRefundGoodsInfo(memberId, new JsonCallback<BQJResponse<PreRefundInfoBean>>(view.getContext()) {
			@Override
			public void onSuccess(Response<BQJResponse<PreRefundInfoBean>> response) {
				if (view == null) {return;}
				// Code 0 passes the data to the view; any other code only shows the server
				// message.
				if (response.body().getCode() == 0) {
					view.getPreRefundSuccess(response.body().getData());
				} else {
					ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
				}
			}
		});
	}

	/**
	 * 上传退款凭证图片，成功后提交退款申请
	 */
	public void mutilyImageUpload(List<File> files, final PostTuikuan tuikuan) {

		ModuleOrderApi.mutilyImageUpload(files, new DialogCallback<BQJResponse<List<UploadFileBean>>>(view.getContext()) {
			@Override
			public void onSuccess(Response<BQJResponse<List<UploadFileBean>>> response) {
				// Unless the code is 0 and the status is 200, the upload result is dropped and no
				// refund request is sent.
				if (response.body().getCode() != 0 || response.body().getStatus() != 200) {
					return;
				}

				if (view == null) {return;}
				// Keeps response order; with no data the list stays empty, serialises as "[]", and
				// the refund is still submitted.
				List<String> imagePathList = new ArrayList<>();
				if (response.body().getData() != null && response.body().getData().size() > 0) {
					for (int i = 0; i < response.body().getData().size(); i++) {
						imagePathList.add(response.body().getData().get(i).getImagePath());
					}
				}
				tuikuan.setImagesJson(new Gson().toJson(imagePathList));
				orderChangeGoods(tuikuan);
			}
		});
	}

	/*订单退款 */
	public void orderChangeGoods(PostTuikuan tuikuan) {
		// The member id comes from stored preferences, and the whole PostTuikuan, including any
		// images JSON, goes as one string.
		ModuleOrderApi.orderChangeGoods(BQJSPUtils.getMemberId(view.getContext()), new Gson().toJson(tuikuan), new DialogCallback<BQJResponse<Object>>(view.getContext()) {
			@Override
			public void onSuccess(Response<BQJResponse<Object>> response) {
				if (view == null) {return;}
				// The message is shown whatever the code; only code 0 reports success to the view.
				ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
				if (response.body().getCode() == 0) {
					view.orderRefundSuccess();
				}
			}
		});
	}
}
