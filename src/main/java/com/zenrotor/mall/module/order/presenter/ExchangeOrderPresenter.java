/*
 * Loads one after-sales tab page by page, withdraws an application and confirms receipt of
 * exchanged goods. Each of these is one ModuleOrderApi request, and its callback reports to
 * ExchangeOrderView. A code of 0 counts as success, and any other code shows the server's message
 * as a toast. Both actions ask the view to refresh its list, but only after the server accepts the
 * change. Every callback returns early when view is null, so an answer that arrives with no view
 * changes nothing.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.ExchangeOrderView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * 售后列表: one tab's after-sales by progress, withdrawing an application and confirming the
 * receipt of exchanged goods.
 */
public class ExchangeOrderPresenter extends KBasePresenter<ExchangeOrderView> {

    public ExchangeOrderPresenter(ExchangeOrderView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 按售后进度获取售后订单
     */
    public void getRefundOrderListByStatus(int type, int pageIndex) {
        // type picks the progress tab and pageIndex picks the page. A failed page shows the
        // message and also tells the view the load-more failed, so the list can offer that page
        // again.
        ModuleOrderApi.getRefundOrderByStatus("", type, pageIndex, new JsonCallback<BQJResponse<OrderBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OrderBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.setDataUI(response.body().getData());
                } else {
                    view.loadMoreFail();
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 取消售后 (JSON of PutTuiHuanBean)
     */
    public void cancleAfterMarket(String body) {
        // The member id is read from preferences when the call is made, and body is passed through
        // as given. The list is refreshed only on code 0.
        ModuleOrderApi.cancleAfterMarket(BQJSPUtils.getMemberId(view.getContext()), body, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(view.getContext(), "取消售后成功");
                    view.refreshDataUI();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 换货商品确认收货
     */
    public void receiver(String orderId) {
        // The token is read from the shared preferences file, with an empty string when none is
        // stored.
        String token = (String) SharedPreferencesHelper.getInstance(view.getContext(), BQJSPUtils.SP_FILE_NAME).getValue(BQJSPUtils.SP_KEY_TOKEN, "");
        ModuleOrderApi.receive(orderId, token, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // The server's message is shown whether or not the receipt was accepted. Only code
                // 0 refreshes the list.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    view.refreshDataUI();
                }
            }
        });
    }
}
