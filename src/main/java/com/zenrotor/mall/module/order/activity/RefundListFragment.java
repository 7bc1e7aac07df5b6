/*
 * Shows one page at a time of after-sale orders for the status index passed to getInstance,
 * fetched through ExchangeOrderPresenter, with pull-to-refresh and load-more paging. initData,
 * onRefresh, refreshDataUI and onLoadMoreRequested all set the shared pageIndex and then request
 * that page. The presenter answers through setDataUI, which replaces the list when pageIndex is 1
 * and appends otherwise, or through loadMoreFail, which rolls the page back. Row buttons are
 * dispatched by their visible label text, so one button slot can trigger different actions
 * depending on the order's state.
 */
package com.zenrotor.mall.module.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.contact.ExchangeOrderView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.presenter.ExchangeOrderPresenter;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.bean.PutTuiHuanBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.v5kf.client.lib.V5ClientAgent;

import java.util.HashMap;

/**
 * 订单列表
 */
public class RefundListFragment extends KBaseFragment<ExchangeOrderPresenter> implements ExchangeOrderView,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.ordreturn_cf)
    SmartRefreshLayout ordreturnCf;
    @BindView(R.id.ordreturn_rv)
    RecyclerView ordreturnRv;
    OrderListAdapter orderListAdapter = null;
    private static final int REQUEST_CODE = 10001;
    /**
     * One-based page number shared by every request path and by setDataUI, which reads it to
     * choose between replacing and appending rows.
     */
    private int pageIndex = 1;

    /**
     * Stores the index under "type" so getType can pass it as the status filter on every list
     * request.
     */
    public static RefundListFragment getInstance(int index) {
        RefundListFragment fragment = new RefundListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取页面的index
     */
    private int getType() {
        // Falls back to 0 when the key is absent; relies on the fragment having arguments set, as
        // getInstance does.
        return getArguments().getInt("type", 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange_order;
    }

    @Override
    protected void initView() {
        // 设置刷新的头部
        ordreturnCf.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        // Pull-down on this layout calls onRefresh below.
        ordreturnCf.setOnRefreshListener(this);
        //设置orderRecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false);
        ordreturnRv.setLayoutManager(layoutManager);

        orderListAdapter = new OrderListAdapter(getActivity());
        EmptyView emptyView = new EmptyView.Builder(getActivity())
                .logo(R.mipmap.ic_empty_order)
                .title("sorry~你已经没有订单了~")
                .build();
        orderListAdapter.setEmptyView(emptyView);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end while load-more is enabled.
        orderListAdapter.setOnLoadMoreListener(this, ordreturnRv);
        ordreturnRv.setAdapter(orderListAdapter);

        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when the adapter has no row for this position.
                OrderBean.RowsBean oderItem = (OrderBean.RowsBean) adapter.getItem(position);
                if (oderItem == null)
                    return;
                switch (view.getId()) {
                    case R.id.ll_order_item_container:
                        RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(getActivity(), oderItem.getOrderId());
                        break;
                    // The three text buttons are reused across order states, so the action is
                    // chosen from the label text rather than from the view id alone; findViewById
                    // on the clicked view returns that same view because its id matches.
                    case R.id.tv_btn1:  //按钮1 根据按钮内容类型，触发对应方法
                        button1Click(((TextView) view.findViewById(R.id.tv_btn1)).getText().toString(), oderItem);
                        break;
                    case R.id.tv_btn2:  //按钮2
                        button2Click(((TextView) view.findViewById(R.id.tv_btn2)).getText().toString(), oderItem);
                        break;
                    case R.id.tv_btn3:  //按钮3
                        button3Click(((TextView) view.findViewById(R.id.tv_btn3)).getText().toString(), oderItem);
                        break;
                    case R.id.tv_btn4:  //按钮4
                        // Opens the Flutter receipt page with the order id and the signed-in
                        // member id read from preferences.
                        String orderId = oderItem.getOrderId();
                        String memberId = BQJSPUtils.getMemberId(getActivity());
                        final HashMap<String, Object> mapData = new HashMap<>();
                        mapData.put("orderId", orderId);
                        mapData.put("directMemberId", memberId);
                        FlutterBoost.instance().open("flutterroute://mall/order/order_receipt_page", mapData);
                        break;
                }
            }
        });
    }

    /**
     * Maps the first button's label to an action; a label not listed here does nothing.
     */
    private void button1Click(String buttonStr, OrderBean.RowsBean oderItem) {
        switch (buttonStr) {
            case "查看详情":  //查看详情
                RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(getActivity(), oderItem.getOrderId());
                break;
            case "重新申请": //重新申请
                String userName = oderItem.getReceiverName();
                String userMobile = oderItem.getReceiverTelephone();
                String province = oderItem.getAddressProvince();
                String city = oderItem.getAddressCity();
                String district = oderItem.getAddressArea();
                String addressDetail = oderItem.getAddress();
                // String concatenation turns a null part into the text "null", which replace then
                // strips; for a null province and city "A", district "B", detail "C" the address
                // part becomes "ABC".
                String originAddress = userName + "  " + userMobile + "  " + (province + city + district + addressDetail).replace("null", "");
                // Only the first goods item of the order is forwarded to the type-selection
                // screen.
                RefundOrChangeActivity.jumpRefundOrChangeActivity(getActivity(), oderItem.getOrderId(),
                        oderItem.getStatus(),oderItem.getOrderCode(), originAddress,
                        oderItem.getGoodsList().get(0), oderItem.getErpStatus());
                break;
            case "退款中": // 退款中
                ToastUtils.showShortToast(getActivity(), "卖家已确认，请耐心等待");
                break;
            case "维权中": // 维权中
                ToastUtils.showShortToast(getActivity(), "商家正在确认中，请耐心等待");
                break;
            case "联系客服":
                V5ClientAgent.getInstance().startV5ChatActivity(getActivity());
                break;
            case "确认收货": //显示确认收货弹窗
                BQJDialog dialog = new BQJDialog(getActivity());
                // Confirming calls the presenter's receive request for this order; cancelling only
                // closes the dialog.
                dialog.setTitle("确认收货").setMessage("检查商品完好后请确认收货哦！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        presenter.receiver(oderItem.getOrderId());
                    }

                    @Override
                    public void onNoClick() {

                    }
                }).show();
                break;
            // Both labels fall through to the same express-entry screen, keyed by the first goods
            // item's refund id.
            case "填写快递":
            case "修改退货单号":  //填写快递信息
                InputExpressActivity.jumpInputExpressActivity(getActivity(), oderItem.getGoodsList().get(0).getRefundId());
                break;

        }
    }

    /**
     * The third button has one recognised label; others are ignored.
     */
    private void button3Click(String buttonStr, OrderBean.RowsBean oderItem) {
        switch (buttonStr) {
            case "联系客服":
                V5ClientAgent instance = V5ClientAgent.getInstance();
                instance.startV5ChatActivity(getActivity());
                break;
        }
    }

    private void button2Click(String buttonStr, OrderBean.RowsBean oderItem) {
        switch (buttonStr) {
            case "取消售后": //取消售后
                // Token is read when the button is tapped, defaulting to "" when no value is
                // stored, and captured in the bean before the dialog opens.
                String token = (String) SharedPreferencesHelper.getInstance(getActivity(), BQJSPUtils.SP_FILE_NAME)
                        .getValue(BQJSPUtils.SP_KEY_TOKEN, "");
                // Request body is built from the first goods item and serialised to JSON only when
                // the user confirms.
                PutTuiHuanBean putTuiHuanBean = new PutTuiHuanBean();
                putTuiHuanBean.setGoodsId(oderItem.getGoodsList().get(0).getGoodsId());
                putTuiHuanBean.setOrderId(oderItem.getOrderId());
                putTuiHuanBean.setOrderGoodsId(oderItem.getGoodsList().get(0).getId());
                putTuiHuanBean.setAccess_token(token);
                BQJDialog dialog = new BQJDialog(getActivity());
                dialog.setTitle("取消售后").setMessage("取消售后将无法申请退换！").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        presenter.cancleAfterMarket(new Gson().toJson(putTuiHuanBean));
                    }

                    @Override
                    public void onNoClick() {

                    }
                }).show();

                break;
            case "查看物流": //查看物流
                final HashMap<String, Object> mapData = new HashMap<>();
                mapData.put("orderId", oderItem.getOrderId());
                FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", mapData);
                break;
        }
    }

    @Override
    protected void initData() {
        // First load uses the initial pageIndex of 1, so setDataUI takes the replace branch.
        presenter.getRefundOrderListByStatus(getType(), pageIndex);
    }

    @Override
    public ExchangeOrderPresenter initPresenter() {
        return new ExchangeOrderPresenter(this);
    }

    /**
     * UI 展示
     */
    @Override
    public void setDataUI(OrderBean exchangeOrderBean) {
        // A null result leaves the list and paging state unchanged.
        if (exchangeOrderBean == null)
            return;
        // Page 1 replaces all rows (initial load or refresh); later pages are appended to what is
        // shown.
        if (pageIndex == 1) {
            orderListAdapter.setNewData(exchangeOrderBean.getRows());
            // Load-more stays enabled only while the server reports a next page; otherwise
            // loadMoreEnd shows the end-of-list state.
            orderListAdapter.setEnableLoadMore(exchangeOrderBean.isHasNextPage());
            if (exchangeOrderBean.isHasNextPage() == false) {
                orderListAdapter.loadMoreEnd();
            }
            orderListAdapter.notifyDataSetChanged();
        } else {
            // Clears the loading footer before appending, so the next scroll to the end can
            // trigger another request.
            orderListAdapter.loadMoreComplete();
            orderListAdapter.addData(exchangeOrderBean.getRows());
            orderListAdapter.setEnableLoadMore(exchangeOrderBean.isHasNextPage());
            if (exchangeOrderBean.isHasNextPage() == false) {
                orderListAdapter.loadMoreEnd();
            }
            orderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so a retry asks for the same page: a
        // failed request for page 3 sets pageIndex back to 2, and the next load-more asks for 3
        // again. A failure on page 1 changes nothing.
        if (pageIndex > 1) {
            pageIndex--;
            orderListAdapter.loadMoreFail();
        }
    }

    @Override
    public void refreshDataUI() {
        // Resets to the first page and refetches, so the response replaces the whole list.
        pageIndex = 1;
        presenter.getRefundOrderListByStatus(getType(), pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so setDataUI sees a value above 1 and appends;
        // loadMoreFail reverses it on failure.
        pageIndex++;
        presenter.getRefundOrderListByStatus(getType(), pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.getRefundOrderListByStatus(getType(), pageIndex);
        // Closes the refresh header after 2000 ms whether or not the request has finished.
        ordreturnCf.finishRefresh(2000);
    }
}
