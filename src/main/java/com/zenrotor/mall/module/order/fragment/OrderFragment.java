/*
 * Shows one status tab of the user's order list, loaded page by page from the presenter, and
 * switches to a two-column grid of recommended goods when the presenter delivers recommendations
 * instead. Every list request goes through presenter.getOrderListByStatus with three values: the
 * status argument, the shared OrderListActivity.orderFilterTime and pageIndex. pageIndex is
 * therefore the state that refresh, load-more, filter events and action callbacks all reset or
 * advance. Row buttons are dispatched by their visible label to presenter calls, dialogs, other
 * activities or Flutter pages. Presenter results return through the OrderView callbacks, which
 * either edit the adapter's list in place or reload page one.
 */
package com.zenrotor.mall.module.order.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.module.inside.adapter.RecommendGoodsAdapter;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.event.OrderEvent;
import com.zenrotor.mall.module.main.event.OrderFilterEvent;
import com.zenrotor.mall.module.order.activity.CashierDeskActivity;
import com.zenrotor.mall.module.order.activity.LookEvaluateActivity;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.OrderEvaluateActivity;
import com.zenrotor.mall.module.order.activity.OrderListActivity;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.contact.OrderView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.presenter.OrderPresenter;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.decoration.GridItemDecoration;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.dialog.CancleOrderDialog;
import com.zenrotor.mall.view.popupwindow.CartRecommendPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderFragment extends KBaseFragment<OrderPresenter> implements OrderView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the address picker; onActivityResult only handles results carrying this
     * code.
     */
    private static final int REQUEST_CODE = 17;

    @BindView(R.id.swrf_order)
    SmartRefreshLayout swrfOrder;
    @BindView(R.id.rcy_order)
    RecyclerView rcyOrder;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    /**
     * Holds the loaded order rows; it is set in initOrderListAdapter and nulled in onDestroy,
     * which is why orderEvent checks it for null.
     */
    OrderListAdapter orderListAdapter = null;

    /**
     * 1-based number of the last requested page; reset to 1 for full reloads, incremented by
     * load-more and stepped back by loadMoreFail.
     */
    private int pageIndex = 1;
    RecommendGoodsAdapter recommendGoodsAdapter;

    /**
     * Factory that stores the status string in the arguments bundle; getStatus reads it back for
     * every list request, so the fragment must be created through here or its arguments are
     * absent.
     */
    public static OrderFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getStatus() {
        return getArguments().getString("status");
    }

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Date filter changes arrive here on the main thread; the new filter is read from the static
     * OrderListActivity.orderFilterTime rather than from the event, and the list restarts from
     * page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "order_date_filter")
    public void orderDateFilter(OrderFilterEvent event) {
        pageIndex = 1;
        presenter.getOrderListByStatus(getStatus(), OrderListActivity.orderFilterTime, pageIndex);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "order_list")
    public void orderEvent(OrderEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 events are handled: the order with the event's id is dropped from the list
        // locally, without a server reload. Other types are ignored.
        if (event.getType() == 1) {
            if (orderListAdapter == null || orderListAdapter.getData() == null || orderListAdapter.getData().size() <= 0) {
                return;
            }
            for (int i = 0; i < orderListAdapter.getData().size(); i++) {
                if (event.getOrderId().equals(orderListAdapter.getData().get(i).getOrderId())) {
                    orderListAdapter.getData().remove(i);
                    orderListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Third row button, where only the add-to-cart label acts. Each goods line of the order
     * becomes an AddCartBean of goods id, count and price, and all of them go to the presenter in
     * one request. An order with a null or empty goods list sends nothing. Success arrives in
     * addCartSuccess.
     */
    private void button3Click(String txt, OrderBean.RowsBean rowsBean) {
        switch (txt) {
            case "加入购物车": {
                OrderAddCartBean orderAddCartBean = new OrderAddCartBean();
                List<OrderAddCartBean.AddCartBean> list = new ArrayList<>();
                if (rowsBean.getGoodsList() != null && rowsBean.getGoodsList().size() > 0) {
                    for (OrderBean.RowsBean.GoodsListBean goodBean : rowsBean.getGoodsList()) {
                        list.add(new OrderAddCartBean.AddCartBean(goodBean.getGoodsId(), goodBean.getCount(), goodBean.getPrice()));
                    }
                    orderAddCartBean.setOrderCartList(list);
                    presenter.orderAddCart(orderAddCartBean);
                }
                break;
            }
        }
    }

    /**
     * The label decides the action because the same button view shows different text per order
     * status; a label matching no case does nothing.
     */
    private void button2Click(String txt, OrderBean.RowsBean oderItem) {
        switch (txt) {
            case "查看物流": {
                //跳转到物流页面
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderId", oderItem.getOrderId());
                FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params);
                break;
            }
            case "取消订单": {
                // The reason chosen in the dialog is sent with the order id; on success
                // orderCancleSuccess reloads page 1 so the row reflects the new state.
                CancleOrderDialog cancleOrderDialog = new CancleOrderDialog(getActivity(), new CancleOrderDialog.OnCancleBtnClickListenner() {
                    @Override
                    public void onCancle(String reason) {
                        //取消订单
                        presenter.orderCancle(oderItem.getOrderId(), reason);
                    }
                });
                cancleOrderDialog.showAtLocation(swrfOrder, Gravity.BOTTOM, 0, 0);
                break;
            }
            case "删除订单": {
                // Deletion runs only after the dialog is confirmed; the row is then removed
                // locally in deleteOrderSuccess.
                new BQJDialog(getActivity()).setTitle("确定要删除此订单吗？").setMessage("删除之后不可恢复哦！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        presenter.orderDelete(oderItem.getOrderId());
                    }

                    @Override
                    public void onNoClick() {
                    }
                }).show();
            }
        }
    }

    /**
     * First row button: covers remind-to-ship, view review, delete, write review, pay and confirm
     * receipt, again chosen by the label text.
     */
    private void button1Click(String txt, OrderBean.RowsBean oderItem) {
        switch (txt) {
            case "提醒发货": {
                presenter.orderRemind(oderItem.getOrderId());
                break;
            }
            case "查看评价": {
                LookEvaluateActivity.jumpLookEvaluateActivity(getActivity(), oderItem.getOrderId());
                break;
            }
            case "删除订单": {
                new BQJDialog(getActivity()).setTitle("确定要删除此订单吗？").setMessage("删除之后不可恢复哦！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        presenter.orderDelete(oderItem.getOrderId());
                    }

                    @Override
                    public void onNoClick() {
                    }
                }).show();
                break;
            }
            case "评价": {
                OrderEvaluateActivity.jumpOrderEvaluate(getActivity(), oderItem.getOrderId());
                break;
            }
            case "付款": {
                // The price is passed as a string built by concatenation, together with the
                // order's last expire time for the cashier page.
                CashierDeskActivity.jumpCashierDeskActivity(getActivity(), oderItem.getOrderId(), oderItem.getPrice() + "", oderItem.getLastExpireTime(), false, 0);
                break;
            }
            case "确认收货": {
                new BQJDialog(getActivity()).setTitle("确认收货").setMessage("检查商品完好后请确认收货哦！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        // false marks a real receipt confirmation, so orderConfirmSuccess removes
                        // the row; the delay-receipt path in showPopUp sends true instead.
                        presenter.orderConfirm(oderItem.getOrderId(), false);
                    }

                    @Override
                    public void onNoClick() {
                    }
                }).show();
                break;
            }
        }
    }

    /**
     * Builds a small popup holding a single label from OrderStatusEnum.showMoreTxt for the order's
     * status. Tapping the label dismisses the popup and then either asks to delete the order or
     * requests a delayed receipt. Any other label only closes the popup.
     */
    private void showPopUp(View v, String txt, OrderBean.RowsBean oderItem) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setBackgroundColor(Color.GRAY);
        linearLayout.setGravity(17);
        linearLayout.setBackgroundResource(R.mipmap.ic_order_more_bg);
        TextView tv = new TextView(getActivity());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setText(txt);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.color333333));
        linearLayout.addView(tv);
        // Size is given in pixels, 160 wide by 90 high, so getHeight below returns 90.
        PopupWindow popupWindow = new PopupWindow(linearLayout, 160, 90);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable so that taps outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];//获取点击控件的坐标
        v.getLocationOnScreen(location);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if ("删除订单".equals(tv.getText())) {
                    new BQJDialog(getActivity()).setTitle("确定要删除此订单吗？").setMessage("删除之后不可恢复哦！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                        @Override
                        public void onYesClick() {
                            presenter.orderDelete(oderItem.getOrderId());
                        }

                        @Override
                        public void onNoClick() {
                        }
                    }).show();
                } else if ("延迟收货".equals(tv.getText())) {
                    // A delay is allowed once per order: if isDelayedOnce is already true, no
                    // request is sent and a toast explains the limit.
                    if (!oderItem.isDelayedOnce()) {
                        presenter.orderConfirm(oderItem.getOrderId(), true);
                    } else {
                        ToastUtils.showShortToast(getActivity(), "已进行延长收货，每笔订单只能延长一次哦！");
                    }
                }
            }
        });
        // Places the popup's top one popup height above the tapped view's top. For a view at
        // screen y 800, the popup opens at y 710, just above the view.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }

    /**
     * Sets up the vertical order list with load-more wired to this fragment, plus one child-click
     * listener that routes by view id. Each case reads the row's OrderBean.RowsBean from the
     * adapter's data at the clicked position.
     */
    private void initOrderListAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyOrder.setLayoutManager(linearLayoutManager);
        orderListAdapter = new OrderListAdapter(getActivity());
        orderListAdapter.setOnLoadMoreListener(this, rcyOrder);
        rcyOrder.setLayoutFrozen(true);
        rcyOrder.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrderBean.RowsBean oderItem = (OrderBean.RowsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_modify_address_link_service: {
                        // Passes the whole row to the presenter's getUserInfo.
                        presenter.getUserInfo(oderItem);
                        break;
                    }
                    case R.id.ll_modify_address: {
                        // Opens the address manager with typego "2" and the order id; the chosen
                        // address returns through onActivityResult under REQUEST_CODE.
                        Intent addressIntent = new Intent(getActivity(), AddressManagerActivity.class);
                        addressIntent.putExtra("typego","2");
                        addressIntent.putExtra("orderId",oderItem.getOrderId());
                        startActivityForResult(addressIntent, REQUEST_CODE);
                        break;
                    }
                    case R.id.tv_btn1: {
                        // view is the clicked button itself, so findViewById returns it and its
                        // text picks the action.
                        TextView tv = view.findViewById(R.id.tv_btn1);
                        button1Click(tv.getText().toString(), oderItem);
                        break;
                    }
                    case R.id.tv_btn2: {
                        TextView tv = view.findViewById(R.id.tv_btn2);
                        button2Click(tv.getText().toString(), oderItem);
                        break;
                    }
                    case R.id.tv_btn3: {
                        TextView tv = view.findViewById(R.id.tv_btn3);
                        button3Click(tv.getText().toString(), oderItem);
                        break;
                    }
                    case R.id.tv_btn4: {
                        // Opens the Flutter receipt page with the order id and the member id
                        // stored in preferences.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("orderId", oderItem.getOrderId());
                        params.put("directMemberId", BQJSPUtils.getMemberId(getActivity()));
                        FlutterBoost.instance().open("flutterroute://mall/order/order_receipt_page", params);
                        break;
                    }
                    case R.id.img_show_more: {
                        showPopUp(view, OrderStatusEnum.showMoreTxt(oderItem.getStatus()), oderItem);
                        break;
                    }
                    case R.id.ll_predict_send_time: {
                        //跳转到物流页面
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("orderId", oderItem.getOrderId());
                        FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params);
                        break;
                    }
                    case R.id.ll_order_item_container: {
                        OrderDetailsActivity.jumpOrderDeatilPage(getActivity(), oderItem.getOrderId());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Two-column grid of recommended goods with 10dp spacing converted to pixels and a header
     * inflated from the empty-state layout. It is only visible after bindRecommendGoodsDataToUI.
     */
    private void initRecommendAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        View viewHead = LayoutInflater.from(mContext).inflate(R.layout.view_empty_with_recommend_header, null);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(DisplayUtils.dip2px(mContext, 10));
        rcvRecommend.addItemDecoration(gridItemDecoration);
        rcvRecommend.setLayoutManager(gridLayoutManager);
        recommendGoodsAdapter = new RecommendGoodsAdapter();
        recommendGoodsAdapter.addHeaderView(viewHead);
        rcvRecommend.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsRecommendBean goodsRecommendBean = (GoodsRecommendBean) adapter.getItem(position);
                // A click that yields no item is ignored instead of opening the details page.
                if (goodsRecommendBean == null) {
                    return;
                }
                GoodsDetailsActivity.jumpGoodsDetailsActivity(mContext, goodsRecommendBean.getGoodsId(), 4);
            }
        });
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroyView, so both subscribers only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        swrfOrder.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        swrfOrder.setOnRefreshListener(this);
        initOrderListAdapter();
        initRecommendAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the address-manager result that has RESULT_OK and data present. The
        // returned OrderAddressBean is copied into a PatchOrderBean and sent with the order id to
        // orderUpdate, whose success lands in addressModifySuccess.
        if (requestCode == REQUEST_CODE && getActivity().RESULT_OK == resultCode && data != null) {
            OrderAddressBean addressBean = (OrderAddressBean) data.getSerializableExtra("address");
            if (addressBean != null) {
                PatchOrderBean patchOrderBean = new PatchOrderBean();
                patchOrderBean.setReceiverName(addressBean.getName());
                patchOrderBean.setReceiverPhone(addressBean.getPhone());
                patchOrderBean.setProvince(addressBean.getProvince());
                patchOrderBean.setCity(addressBean.getCity());
                patchOrderBean.setArea(addressBean.getArea());
                patchOrderBean.setHouseNumber(addressBean.getHouseNumber());
                patchOrderBean.setOrderId(addressBean.getOrderId());
                patchOrderBean.setZzSendFlag(addressBean.isZzSendFlag());
                presenter.orderUpdate(addressBean.getOrderId(), patchOrderBean, addressBean);
            }
        }
    }

    @Override
    protected void initData() {
        // The first load uses the initial pageIndex of 1.
        presenter.getOrderListByStatus(getStatus(), OrderListActivity.orderFilterTime, pageIndex);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.getOrderListByStatus(getStatus(), OrderListActivity.orderFilterTime, pageIndex);
        // The refresh header is closed after a fixed 2000 ms delay, independent of when the
        // request finishes.
        swrfOrder.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; loadMoreFail steps it back if the request
        // fails.
        pageIndex++;
        presenter.getOrderListByStatus(getStatus(), OrderListActivity.orderFilterTime, pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderListAdapter = null;
    }

    @Override
    public void bindRecommendGoodsDataToUI(BQJListResponse<GoodsRecommendBean> data) {
        // Recommendations replace the order list: pull-to-refresh is disabled and the order list
        // hidden until setData switches back.
        swrfOrder.setEnabled(false);
        rcvRecommend.setVisibility(View.VISIBLE);
        rcyOrder.setVisibility(View.GONE);
        recommendGoodsAdapter.setNewData(data.getRows());
        recommendGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(OrderBean data) {
        // Visibility and refresh are restored before the null check, so even a null result brings
        // the order list back.
        swrfOrder.setEnabled(true);
        rcvRecommend.setVisibility(View.GONE);
        rcyOrder.setVisibility(View.VISIBLE);
        if (data == null) {
            return;
        }
        // A page of fewer than 20 rows is treated as the last one. Page 1 with 20 rows replaces
        // the list and enables load-more. With 12 rows it replaces the list and disables
        // load-more. With no rows it shows an empty list.
        if (pageIndex == 1) {
            if (data.getRows() != null && data.getRows().size() > 0) {
                if (data.getRows().size() < 20) {
                    orderListAdapter.loadMoreEnd();
                    orderListAdapter.setNewData(data.getRows());
                    orderListAdapter.setEnableLoadMore(false);
                } else {
                    orderListAdapter.setNewData(data.getRows());
                    orderListAdapter.setEnableLoadMore(true);
                }
            } else {
                orderListAdapter.setNewData(new ArrayList<OrderBean.RowsBean>());
                orderListAdapter.loadMoreEnd();
            }
            orderListAdapter.notifyDataSetChanged();
        } else {
            // Later pages are appended. Page 2 with 20 rows appends and leaves load-more open,
            // with 7 rows appends and ends loading, and with no rows just ends loading.
            orderListAdapter.loadMoreComplete();
            if (data.getRows() != null && data.getRows().size() > 0) {
                if (data.getRows().size() < 20) {
                    orderListAdapter.loadMoreEnd();
                }
                orderListAdapter.addData(data.getRows());
                orderListAdapter.notifyDataSetChanged();
            } else {
                orderListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // Steps the page back so the next load-more retries the same page. A failure on page 3
        // returns pageIndex to 2, and the next request asks for 3 again. A failure while on page 1
        // leaves the state unchanged.
        if (pageIndex > 1) {
            pageIndex--;
            orderListAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteOrderSuccess(String orderId) {
        // Removes the deleted order by id from the loaded rows without reloading.
        for (int i = 0; i < orderListAdapter.getData().size(); i++) {
            if (orderListAdapter.getData().get(i).getOrderId().equals(orderId)) {
                orderListAdapter.getData().remove(i);
                orderListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void orderCancleSuccess() {
        // Cancel and remind both reload from page 1 so the row's status and buttons reflect the
        // server.
        pageIndex = 1;
        presenter.getOrderListByStatus(getStatus(), OrderListActivity.orderFilterTime, pageIndex);
    }

    @Override
    public void orderRemindSuccess() {
        pageIndex = 1;
        presenter.getOrderListByStatus(getStatus(), OrderListActivity.orderFilterTime, pageIndex);
    }

    @Override
    public void orderConfirmSuccess(String orderId, boolean isDelay) {
        // A delayed-receipt success keeps the row; only a real confirmation removes it from this
        // list.
        if (!isDelay) {
            for (int i = 0; i < orderListAdapter.getData().size(); i++) {
                if (orderListAdapter.getData().get(i).getOrderId().equals(orderId)) {
                    orderListAdapter.getData().remove(i);
                    orderListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void addressModifySuccess(String orderId, OrderAddressBean orderAddressBean, int type) {
        // Types 1 and 2 show a notice that the new address lies outside the same-day or next-day
        // delivery area respectively; other types skip the notice.
        if (type == 1 || type == 2) {
            new BQJDialog(getActivity())
                    .setSingle(true)
                    .setYes("确定")
                    .setTitle("温馨提示")
                    .setMessage("您修改的收货地址不在" + (type == 1 ? "当日达" : "次日达") + "地区,商品可能会晚一点送达哦！")
                    .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                        @Override
                        public void onNoClick() {

                        }

                        @Override
                        public void onYesClick() {

                        }
                    }).show();
        }

        for (int i = 0; i < orderListAdapter.getData().size(); i++) {
            if (orderListAdapter.getData().get(i).getOrderId().equals(orderId)) {
                // Each order accepts at most two local address edits. A counter of 0 or 1 is
                // incremented and the address fields copied, so 1 becomes 2; a row already at 2 is
                // left as it is.
                if (orderListAdapter.getData().get(i).getUpdateAddress() < 2) {
                    orderListAdapter.getData().get(i).setUpdateAddress(orderListAdapter.getData().get(i).getUpdateAddress() + 1);
                    orderListAdapter.getData().get(i).setReceiverName(orderAddressBean.getName());
                    orderListAdapter.getData().get(i).setReceiverTelephone(orderAddressBean.getPhone());
                    orderListAdapter.getData().get(i).setAddressProvince(orderAddressBean.getProvince());
                    orderListAdapter.getData().get(i).setAddressCity(orderAddressBean.getCity());
                    orderListAdapter.getData().get(i).setAddressArea(orderAddressBean.getArea());
                    orderListAdapter.getData().get(i).setAddress(orderAddressBean.getHouseNumber());
                }
            }
            orderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addCartSuccess(AddCartBean items) {
        // Shows the cart recommendation popup built from the items returned by the add-to-cart
        // request.
        new XPopup.Builder(getActivity()).asCustom(new CartRecommendPopupWindow(getActivity(), items)).show();
    }

}
