/*
 * Looks up the courier of a scanned tracking number and submits the return parcel's courier
 * details, each as one request whose answer goes to InputExpressView. Code 0 is success; any other
 * code shows the server's message as a toast. Callbacks do nothing once view is null.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.InputExpressView;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * 填写退货快递: the courier of a scanned tracking number, and sending the return parcel.
 */
public class InputExpressPresenter extends KBasePresenter<InputExpressView> {

    public InputExpressPresenter(InputExpressView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * 根据扫描的快递单号获取快递公司
     */
    public void getExpressCompanyByCode(final String expressCode) {
        // expressCode is final so the callback can hand it back together with the courier name,
        // letting the view bind both at once.
        ModuleOrderApi.getExpressCompany(expressCode, new JsonCallback<BQJResponse<String>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<String>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.bindScanResultDataToUI(response.body().getData(), expressCode);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 提交退货快递信息 (JSON of PutReOrder)
     */
    public void writeExpress(String body) {
        // The member id is read at call time, and body is passed through unchanged.
        ModuleOrderApi.writeExpress(BQJSPUtils.getMemberId(view.getContext()), body, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (view == null) {
                    return;
                }
                // The message is toasted for success and failure alike. Only code 0 tells the view
                // the express was entered, so after a rejected submission the view hears nothing
                // more.
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                if (response.body().getCode() == 0) {
                    view.inputExpressSuccess();
                }
            }
        });
    }
}
