/*
 * Presents the order search screen: it runs keyword search, order actions and after-sale
 * cancellation through the order API and reports each reply to the `OrderSearchView` or as a
 * toast. Each request reads `view.getContext()` when sent, and each reply handler returns early if
 * `view` has been cleared by then. Most handlers treat business code 0 as success. Search and
 * add-to-cart also require status 200. The express-company lookup sends its result through the
 * default `EventBus` instead of the view, so only subscribers to `ExpressCompanyEvent` see it.
 */
package com.zenrotor.mall.module.order.presenter;

import android.widget.Toast;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.event.ExpressCompanyEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.OrderSearchView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.UpdateAddressResultBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import org.simple.eventbus.EventBus;

public class OrderSearchPresenter extends KBasePresenter<OrderSearchView> {

    public OrderSearchPresenter(OrderSearchView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    /**
     * Submits a tracking number for the stored member id. The server's message is toasted whatever
     * the result code is, and the view gets no callback.
     */
    public void writeExpress(String expressNo) {
        ModuleOrderApi.writeExpress(BQJSPUtils.getMemberId(view.getContext()), expressNo, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (null == view) {
                    return;
                }
                ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
            }
        });
    }

    /**
     * Deletes an order and, on code 0, tells the view which id was removed.
     */
    public void orderDelete(String orderId) {
        ModuleOrderApi.orderDelete(orderId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (null == view) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.deleteOrderSuccess(orderId);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Sends a shipping reminder. On code 0 it shows a fixed toast and then notifies the view.
     */
    public void orderRemind(String orderId) {
        ModuleOrderApi.orderRemind(orderId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (null == view) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(view.getContext(), "示例商城会尽快给你发货哦！");
                    view.orderRemindSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * `isDelay` selects between confirming receipt and extending it. It is passed to the API and
     * also chooses the success toast.
     */
    public void orderConfirm(String orderId, boolean isDelay) {
        ModuleOrderApi.orderConfirm(orderId, isDelay, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (null == view) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    view.orderConfirmSuccess(orderId, isDelay);
                    if (!isDelay) {
                        ToastUtils.showShortToast(view.getContext(), "确认收货成功");
                    } else {
                        ToastUtils.showShortToast(view.getContext(), "延长收货成功");
                    }
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Cancels an order with the given reason. Any code other than 0 shows the server's message
     * instead.
     */
    public void orderCancle(String orderId, String orderMsg) {
        ModuleOrderApi.orderCancle(orderId, orderMsg, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (null == view) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(view.getContext(), "订单取消成功");
                    view.orderCancleSuccess();
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Runs one page of keyword search behind a loading dialog.
     */
    public void orderSearchByKeywords(int page, String keyword) {
        ModuleOrderApi.orderSearch(page, keyword, new DialogCallback<BQJResponse<OrderBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OrderBean>> response) {
                if (null == view) {
                    return;
                }
                // Failed replies fail the load and a null data body is dropped, both with no toast.
                if (response.body().getStatus() != 200 || response.body().getCode() != 0) {
                    view.loadMoreFail();
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }
                // When the reply carries an eggs map, the dialog is shown and the results are
                // still bound to the list right after.
                if (response.body().getData().getEggsMap() != null) {
                    view.showSearchEggsDialog(response.body().getData().getEggsMap());
                }
                view.setOrderSearchDataUI(response.body().getData());
            }
        });
    }

    /**
     * Cancels an after-sale request. The member id is read straight from shared preferences with
     * an empty-string default, so a missing id is still sent as "".
     */
    public void cancleAfterMarket(String afterSaleId) {
        ModuleOrderApi.cancleAfterMarket((String) SharedPreferencesHelper.getInstance(view.getContext(), BQJSPUtils.SP_FILE_NAME).getValue(BQJSPUtils.SP_KEY_ID, ""),
               afterSaleId , new DialogCallback<BQJResponse<Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(Response<BQJResponse<Object>> response) {
                        if(null == view){
                            return;
                        }
                        if(response.body().getCode() == 0){
                            // A plain Android toast reports success. The view then refreshes so
                            // the cancelled after-sale state is reloaded.
                            Toast.makeText(view.getContext(), "取消售后成功", Toast.LENGTH_SHORT).show();
                            view.refreshDataUI();
                        }else {
                            ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                        }
                    }
                });
    }

    /**
     * Adds items to the cart. Success needs code 0 and status 200, and any other reply toasts the
     * server message.
     */
    public void orderAddCart(OrderAddCartBean orderAddCartBean) {
        ModuleOrderApi.orderAddCart(BQJSPUtils.getMemberId(view.getContext()), orderAddCartBean, new JsonCallback<BQJResponse<AddCartBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<AddCartBean>> response) {
                if (null == view) {
                    return;
                }
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    view.addCartSuccess(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }
    /**
     * Looks up the express company name for a tracking code. The callback is built without a
     * context, and a reply with a non-zero code is ignored.
     */
    public void getExpressCompanyByCode(String expressCode) {
        ModuleOrderApi.getExpressCompany(expressCode, new JsonCallback<BQJResponse<String>>() {
            @Override
            public void onSuccess(Response<BQJResponse<String>> response) {
                if(null == view){
                    return;
                }
                if(response.body().getCode() == 0){
                   // The company name is posted as an event rather than passed to the view, so any
                   // subscriber on the default bus receives it.
                   EventBus.getDefault().post(new ExpressCompanyEvent(response.body().getData()));
                }
            }
        });
    }

    /**
     * Sends the address patch with the stored token. The order code and new address are passed
     * back to the view together with the reply's reminder type.
     */
    public void orderUpdate(String orderCode, PatchOrderBean patchOrderBean, OrderAddressBean orderAddressBean) {
        ModuleOrderApi.orderUpdate(BQJSPUtils.getToken(view.getContext()), patchOrderBean, new DialogCallback<BQJResponse<UpdateAddressResultBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<UpdateAddressResultBean>> response) {
                if(null == view){
                    return;
                }
                // A code-0 reply with null data is treated as a failure and toasts the server
                // message.
                if(response.body().getCode() == 0 && response.body().getData() != null){
                    ToastUtils.showShortToast(view.getContext(), "订单地址修改成功");
                    view.addressModifySuccess(orderCode, orderAddressBean ,response.body().getData().getDrdRemindType());
                }else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

}
