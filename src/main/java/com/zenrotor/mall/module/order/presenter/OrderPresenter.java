/*
 * Presents the order list screen: it sends order actions (add to cart, delete, cancel, confirm or
 * extend receipt, remind, change address) through the order API and sends each reply to the
 * `OrderView` or shows it as a toast. Each request reads `view.getContext()` when it is sent, so
 * the view must be attached at call time. Each reply handler checks `view` again before touching
 * it. `getUserInfo` fetches the member profile and hands it to `initV5Chat`, which fills the chat
 * SDK config and opens the chat screen. The presenter then registers itself as that screen's
 * listener so it can set the chat title.
 */
package com.zenrotor.mall.module.order.presenter;

import android.os.Bundle;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.api.ModuleInsideCenterApi;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.OrderView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.UpdateAddressResultBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.UserInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.OnChatActivityListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter for the order view and as the chat screen's lifecycle listener. Only the
 * serving-status and connect callbacks do anything; the other listener methods are empty.
 */
public class OrderPresenter extends KBasePresenter<OrderView> implements OnChatActivityListener {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    @Override
    public void onChatActivityCreate(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityStart(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityStop(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityDestroy(ClientChatActivity clientChatActivity) {

    }

    @Override
    public void onChatActivityReceiveMessage(ClientChatActivity clientChatActivity, V5Message v5Message) {

    }

    @Override
    public void onChatActivityServingStatusChange(ClientChatActivity clientChatActivity, V5ClientAgent.ClientServingStatus clientServingStatus) {
        // Robot and queue states share one title by falling through to the same block. The worker
        // state builds its title from the configured worker name, and the trust state has its own
        // fixed title. Any other status leaves the title unchanged.
        switch (clientServingStatus) {
            case clientServingStatusRobot:
            case clientServingStatusQueue: {
                clientChatActivity.setChatTitle("机器人服务中");
            }
            break;
            case clientServingStatusWorker: {
                // The chat config is looked up through the chat screen's context.
                clientChatActivity.setChatTitle(V5ClientConfig.getInstance(clientChatActivity.getApplicationContext()).getWorkerName() + "为您服务");
            }
            break;
            case clientServingStatusInTrust: {
                clientChatActivity.setChatTitle("机器人托管中");
            }
            break;
        }
    }

    @Override
    public void onChatActivityConnect(ClientChatActivity clientChatActivity) {
        // Sets a fixed title once the chat connects. A later serving-status change replaces it.
        clientChatActivity.setChatTitle("示例商城客服");
    }

    @Override
    protected void init() {

    }

    /**
     * Adds the items to the cart for the stored member id.
     */
    public void orderAddCart(OrderAddCartBean orderAddCartBean) {
        ModuleOrderApi.orderAddCart(BQJSPUtils.getMemberId(view.getContext()), orderAddCartBean, new JsonCallback<BQJResponse<AddCartBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<AddCartBean>> response) {
                if (null == view) {
                    return;
                }
                // Success needs both HTTP-style status 200 and business code 0. Any other reply
                // shows the server's message as a toast.
                if (response.body().getStatus() == 200 && response.body().getCode() == 0) {
                    view.addCartSuccess(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }

        });
    }

    /**
     * Opens customer-service chat about one order, after fetching the member's profile behind a
     * loading dialog.
     */
    public void getUserInfo(OrderBean.RowsBean rowsBean) {
        ModuleUserApi.getUserInfo(BQJSPUtils.getMemberId(view.getContext()), new DialogCallback<BQJResponse<UserInfoBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<UserInfoBean>> response) {
                // A reply without status 200 and code 0 does nothing, so the chat screen simply
                // does not open.
                if (response.body().getStatus() == 200 && response.body().getCode() == 0) {
                    initV5Chat(response.body().getData(), rowsBean);
                }
            }
        });
    }

    /**
     * Builds the chat SDK config from the profile and the order, then starts the chat screen. The
     * config values are set before the start call so the new screen can read them.
     */
    private void initV5Chat(UserInfoBean data, OrderBean.RowsBean rowsBean) {
        if (null == view) {
            return;
        }
        V5ClientConfig v5ClientConfig = V5ClientConfig.getInstance(view.getContext());
        // Maps the profile's sex text to a gender code: the male text gives 1, the female text
        // gives 2, and anything else, including null, gives 0.
        if ("男".equals(data.getSex())) {
            v5ClientConfig.setGender(1);
        } else if ("女".equals(data.getSex())) {
            v5ClientConfig.setGender(2);
        } else {
            v5ClientConfig.setGender(0);
        }
        //用户头像地址
        v5ClientConfig.setAvatar(data.getAvatarUrl());
        //用户昵称
        v5ClientConfig.setNickname(data.getNickName());
        //用户ID
        v5ClientConfig.setOpenId(BQJSPUtils.getPhone(view.getContext()));
        //客服页面配置
        Bundle v5ClientBundle = new Bundle();
        //每次请求的消息数
        v5ClientBundle.putInt("numOfMessagesOnRefresh", 10);
        //打开请求的消息数量
        v5ClientBundle.putInt("numOfMessagesOnOpen", 10);
        //开启语音录制(默认开启) true - (default)
        v5ClientBundle.putBoolean("enableVoice", true);
        //显示头像(默认显示) true - (default)
        v5ClientBundle.putBoolean("showAvatar", true);
        // Fixed location and language details are sent as the chat's base info for every user.
        JSONObject v5ClientBaseInfo = new JSONObject();
        try {
            v5ClientBaseInfo.put("country", "中国");
            v5ClientBaseInfo.put("province", "浙江");
            v5ClientBaseInfo.put("city", "杭州");
            v5ClientBaseInfo.put("language", "zh-cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v5ClientConfig.setBaseInfo(v5ClientBaseInfo);
        // Summarises the order for the agent using the first goods entry only. The order's goods
        // list must therefore have at least one entry. A `JSONException` is printed and the fields
        // put before it are still sent.
        JSONObject v5ClientUserInfo = new JSONObject();
        try {
            v5ClientUserInfo.put("订单编号", rowsBean.getOrderCode());
            v5ClientUserInfo.put("商品名称", rowsBean.getGoodsList().get(0).getGoodsName());
            v5ClientUserInfo.put("商品价格", rowsBean.getGoodsList().get(0).getPrice());
            // The status text combines the order status, the part-paid flag and the ERP status.
            v5ClientUserInfo.put("订单状态", OrderStatusEnum.getDescByOrderList(rowsBean.getStatus(), rowsBean.isPayedPartFlag(), rowsBean.getErpStatus()));
            v5ClientUserInfo.put("下单手机号", data.getMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v5ClientConfig.setUserInfo(v5ClientUserInfo);
        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(view.getContext(), v5ClientBundle);
        // Registers this presenter so the serving-status and connect callbacks above receive the
        // chat screen.
        V5ClientAgent.getInstance().setChatActivityListener(OrderPresenter.this);
        // Outgoing messages are passed through unchanged.
        V5ClientAgent.getInstance().setUserWillSendMessageListener(v5Message -> v5Message);
        // The URL type is read but not used, and the listener returns true for every URL type.
        V5ClientAgent.getInstance().setURLClickListener((context, urlType, url) -> {
            urlType.ordinal();
            return true;
        });
    }


    /**
     * Loads recommended goods for an empty first page of orders. A failed reply is ignored, and
     * the view is only checked after the reply is known to be good.
     */
    private void getRecommendGoodsList() {
        ModuleInsideCenterApi.goodsRecommend(1, 20, new JsonCallback<BQJResponse<BQJListResponse<GoodsRecommendBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<GoodsRecommendBean>>> response) {
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    if (null == view) {
                        return;
                    }
                    view.bindRecommendGoodsDataToUI(response.body().getData());
                }
            }
        });
    }

    /**
     * Loads one page of orders for a type and status, passing an empty string as the third query
     * argument.
     */
    public void getOrderListByStatus(String orderType, String orderStatus, int page) {
        ModuleOrderApi.getOrderByStatus(orderType, orderStatus, "", page, new JsonCallback<BQJResponse<OrderBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OrderBean>> response) {
                if (null == view) {
                    return;
                }
                // Failed replies fail the load without a toast, including a code-0 reply whose
                // status is not 200.
                if (response.body().getCode() != 0 || response.body().getStatus() != 200) {
                    view.loadMoreFail();
                    return;
                }
                // A good reply with no data ends the load without any callback to the view.
                if (response.body().getData() == null) {
                    return;
                }
                // An empty first page triggers a recommendation request instead of `setData`. For
                // example, page 1 with no rows fetches recommendations, while page 2 with no rows
                // still calls `setData` with the empty result.
                if (page == 1 && EmptyUtils.isEmpty(response.body().getData().getRows())) {
                    getRecommendGoodsList();
                    return;
                }
                view.setData(response.body().getData());
            }
        });
    }

    /**
     * Deletes an order. Only business code 0 counts as success, and the status field is not
     * checked.
     */
    public void orderDelete(String orderId){
        ModuleOrderApi.orderDelete(orderId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if(null == view){
                    return;
                }
                if(response.body().getCode() == 0){
                    view.deleteOrderSuccess(orderId);
                }else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Sends the address change with the stored token. `orderCode` and `orderAddressBean` are not
     * sent; they are only handed back to the view on success.
     */
    public void orderUpdate(String orderCode, PatchOrderBean patchOrderBean, OrderAddressBean orderAddressBean) {
        ModuleOrderApi.orderUpdate(BQJSPUtils.getToken(view.getContext()), patchOrderBean, new DialogCallback<BQJResponse<UpdateAddressResultBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<UpdateAddressResultBean>> response) {
                if(null == view){
                    return;
                }
                // Success also needs a non-null data body, because the reminder type is read from
                // it.
                if(response.body().getCode() == 0 && response.body().getData() != null){
                    ToastUtils.showShortToast(view.getContext(), "订单地址修改成功");
                    view.addressModifySuccess(orderCode, orderAddressBean ,response.body().getData().getDrdRemindType());
                }else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Cancels an order with the user's reason text. On success, the toast is shown before the view
     * is told.
     */
    public void orderCancle(String orderId, String orderMsg) {
        ModuleOrderApi.orderCancle(orderId, orderMsg, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if(null == view){
                    return;
                }
                if(response.body().getCode() == 0){
                    ToastUtils.showShortToast(view.getContext(), "订单取消成功");
                    view.orderCancleSuccess();
                }else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Confirms receipt, or extends the receipt period when `isDelay` is true. On code 0 the view
     * is told first, then `isDelay` picks the toast text.
     */
    public void orderConfirm(String orderId, boolean isDelay) {
        ModuleOrderApi.orderConfirm(orderId,isDelay, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if(null == view){
                    return;
                }
                if(response.body().getCode() == 0){
                    view.orderConfirmSuccess(orderId, isDelay);
                    if(!isDelay) {
                        ToastUtils.showShortToast(view.getContext(), "确认收货成功");
                    }else {
                        ToastUtils.showShortToast(view.getContext(), "延长收货成功");
                    }
                }else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * Asks the shop to ship the order, and on success shows a fixed confirmation toast.
     */
    public void orderRemind(String orderId) {
        ModuleOrderApi.orderRemind(orderId, new DialogCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if(null == view){
                    return;
                }
                if(response.body().getCode() == 0){
                    ToastUtils.showShortToast(view.getContext(), "示例商城会尽快给你发货哦！");
                    view.orderRemindSuccess();
                }else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

}
