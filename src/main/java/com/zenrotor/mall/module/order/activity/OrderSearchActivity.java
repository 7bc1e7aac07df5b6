/*
 * Lets the user search their own orders by a keyword (the hint offers name, phone number or order
 * number) and act on each result row from the same screen. Search, pull-to-refresh and load-more
 * all call the presenter with the shared page counter. The presenter's callbacks then write the
 * results into the adapter, replacing the list on page 1 and appending on later pages. Row buttons
 * are routed by their visible label text to payment, cancel, delete, confirm, after-sale, review
 * and chat flows, several of them behind a confirmation dialog. Success callbacks either edit the
 * loaded rows in place or reload page 1 with the current keyword.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.main.entity.EggsMapBean;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.contact.OrderSearchView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.presenter.OrderSearchPresenter;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.zenrotor.mall.old.bean.PutTuiHuanBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.EmptyView;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.dialog.CancleOrderDialog;
import com.zenrotor.mall.view.popupwindow.CartRecommendPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggOutPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.v5kf.client.lib.V5ClientAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索订单
 */
public class OrderSearchActivity extends KBaseActivity<OrderSearchPresenter> implements OrderSearchView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_toolbar)
    Toolbar          searchToolbar;
    @BindView(R.id.img_serach_back)
    ImageView        imgSerachBack;
    @BindView(R.id.tv_search)
    TextView         tvSearch;
    @BindView(R.id.et_serach_keyword)
    EditText         etSerachKeyword;
    @BindView(R.id.rcy_seach)
    RecyclerView     rcySeach;
    @BindView(R.id.swr_search)
    SmartRefreshLayout  swrSearch;
    @BindView(R.id.ll_order_search_container)
    LinearLayout     llOrderSearchContainer;

    OrderListAdapter orderListAdapter;

    /**
     * Page index starting at 1, shared by every search path. When a response arrives,
     * setOrderSearchDataUI reads it to choose between replacing and appending rows, so it must be
     * set before each presenter request.
     */
    private int page = 1;

    public static void jumpOrderSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderSearchActivity.class));
    }

    /**
     * Hides the soft keyboard through the window token of the given view, so any view in this
     * window will do.
     */
    public void hideKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView() {
        swrSearch.setRefreshHeader(new CustomRefreshHeader(this));
        etSerachKeyword.setHintTextColor(getContext().getResources().getColor(R.color.baise));
        etSerachKeyword.setHint("输入姓名、手机号、订单号");
        ShapeUtils.shapeGradientF98c99(searchToolbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rcySeach.setLayoutManager(linearLayoutManager);
        // The adapter shows this empty view whenever it holds no rows, for example after page 1
        // returns nothing.
        View emptyView = new EmptyView.Builder(this)
                .logo(R.mipmap.ic_empty_search)
                .title("why？搜索不到啊~")
                .build();
        orderListAdapter = new OrderListAdapter(this);
        rcySeach.setAdapter(orderListAdapter);
        orderListAdapter.setEmptyView(emptyView);
        swrSearch.setOnRefreshListener(this);
        // Binding load-more to rcySeach makes the adapter call onLoadMoreRequested when the list
        // reaches its end while load-more is enabled.
        orderListAdapter.setOnLoadMoreListener(this, rcySeach);
        etSerachKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to default handling. An empty keyword shows a toast and sends
                // nothing. Otherwise the page resets to 1, so the response replaces the list
                // rather than appending to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSerachKeyword.getText().toString())) {
                        ToastUtils.showShortToast(OrderSearchActivity.this, "请输入收件人姓名或手机号");
                    } else {
                        hideKeyboard(etSerachKeyword);
                        page = 1;
                        presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, such as a stale position, ends the click with no action.
                OrderBean.RowsBean oderItem = (OrderBean.RowsBean) adapter.getItem(position);
                if (oderItem == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_show_more:
                        //显示更多
                        showPopUp(view, OrderStatusEnum.showMoreTxt(oderItem.getStatus()), oderItem);
                        break;
                    case R.id.tv_btn1:
                        //第一个按钮
                        button1Click(((TextView) view.findViewById(R.id.tv_btn1)).getText().toString(), oderItem);
                        break;
                    case R.id.tv_btn2:
                        //第二个按钮
                        button2Click(((TextView) view.findViewById(R.id.tv_btn2)).getText().toString(), oderItem);
                        break;
                    case R.id.tv_btn3:
                        //第三个按钮
                        button3Click(((TextView) view.findViewById(R.id.tv_btn3)).getText().toString(), oderItem);
                        break;
                    case R.id.tv_btn4: {
                        //第4个按钮
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", oderItem.getOrderId());
                        params.put("directMemberId", BQJSPUtils.getMemberId(OrderSearchActivity.this));
                        FlutterBoost.instance().open("flutterroute://mall/order/order_receipt_page", params);
                        break;
                    }
                    case R.id.ll_modify_address: {
                        //修改地址
                        Intent intent = new Intent(OrderSearchActivity.this, AddressManagerActivity.class);
                        intent.putExtra("typego", "2");
                        intent.putExtra("orderId", oderItem.getOrderId());
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                    }
                    case R.id.ll_predict_send_time: {
                        //预计送达时间
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", oderItem.getOrderId());
                        FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params);
                        break;
                    }
                    case R.id.ll_order_item_container:
                        // Orders whose status equals SAFEGUARDING open the after-sale detail page.
                        // Any other status opens the normal order detail page.
                        if (OrderStatusEnum.SAFEGUARDING.getStatus().equals(oderItem.getStatus())) {
                            RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(OrderSearchActivity.this, oderItem.getOrderId());
                        } else {
                            OrderDetailsActivity.jumpOrderDeatilPage(OrderSearchActivity.this, oderItem.getOrderId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Only the label "加入购物车" has an action here. An order with a null or empty goods list returns
     * before any request. Otherwise each goods line becomes one cart entry holding its goods id,
     * count and price, so two lines give a two-entry list sent in a single presenter call.
     */
    private void button3Click(String buttonText, OrderBean.RowsBean oderItem) {
        switch (buttonText) {
            case "加入购物车":
                OrderAddCartBean orderAddCartBean = new OrderAddCartBean();
                List<OrderAddCartBean.AddCartBean> orderCartList = new ArrayList<>();
                if(oderItem.getGoodsList() == null || oderItem.getGoodsList().size() <= 0){
                    return;
                }
                for (OrderBean.RowsBean.GoodsListBean addCartBean : oderItem.getGoodsList()) {
                    OrderAddCartBean.AddCartBean addCartBean1 = new OrderAddCartBean.AddCartBean(addCartBean.getGoodsId(), addCartBean.getCount(), addCartBean.getPrice());
                    orderCartList.add(addCartBean1);
                }
                orderAddCartBean.setOrderCartList(orderCartList);
                presenter.orderAddCart(orderAddCartBean);
                break;
        }
    }

    /**
     * Asks for confirmation first, and only "yes" sends the delete. The row itself is removed
     * later, in deleteOrderSuccess.
     */
    private void orderDelete(String orderId) {
        BQJDialog bqjDialog = new BQJDialog(OrderSearchActivity.this);
        bqjDialog.setTitle("确定要删除此订单吗？");
        bqjDialog.setMessage("删除之后不可恢复哦！");
        bqjDialog.setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                presenter.orderDelete(orderId);
            }

            @Override
            public void onNoClick() {
            }
        });
        bqjDialog.show();
    }

    private void button2Click(String buttonText, OrderBean.RowsBean oderItem) {
        // The label is first mapped to a code: 0 logistics, 1 cancel, 2 delete, 3 cancel
        // after-sale. An unknown label leaves -1, which matches no case below, so the click does
        // nothing.
        int ordertyp = -1;
        switch (buttonText) {
            case "查看物流":
                ordertyp = 0;
                break;
            case "取消订单":
                ordertyp = 1;
                break;
            case "删除订单":
                ordertyp = 2;
                break;
            case "取消售后":
                ordertyp = 3;
                break;
        }
        switch (ordertyp) {
            case 0:
                Map<String, Object> params = new HashMap<>();
                params.put("orderId", oderItem.getOrderId());
                FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params);
                break;
            case 1:
                // The cancel dialog collects a reason and hands it to the presenter together with
                // the order id. On success, orderCancleSuccess reloads page 1.
                CancleOrderDialog cancleOrderDialog = new CancleOrderDialog(this, new CancleOrderDialog.OnCancleBtnClickListenner() {
                    @Override
                    public void onCancle(String cancleOrderReason) {
                        presenter.orderCancle(oderItem.getOrderId(), cancleOrderReason);
                    }
                });
                // The dialog is anchored to the bottom of the root container.
                cancleOrderDialog.showAtLocation(llOrderSearchContainer, Gravity.BOTTOM, 0, 0);
                break;
            case 2:
                orderDelete(oderItem.getOrderId());
                break;
            case 3:
                // Cancelling after-sale uses the saved access token, or an empty string if none is
                // stored. Both goods ids come from the order's first goods line.
                String token = (String) SharedPreferencesHelper.getInstance(OrderSearchActivity.this, BQJSPUtils.SP_FILE_NAME).getValue(BQJSPUtils.SP_KEY_TOKEN, "");
                PutTuiHuanBean putTuiHuanBean = new PutTuiHuanBean();
                putTuiHuanBean.setGoodsId(oderItem.getGoodsList().get(0).getGoodsId());
                putTuiHuanBean.setOrderId(oderItem.getOrderId());
                putTuiHuanBean.setOrderGoodsId(oderItem.getGoodsList().get(0).getId());
                putTuiHuanBean.setAccess_token(token);
                BQJDialog bqjDialog = new BQJDialog(OrderSearchActivity.this);
                bqjDialog.setTitle("取消售后");
                bqjDialog.setMessage("取消售后将无法申请退换！");
                bqjDialog.setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        // Sent only after the user confirms; the request body is the bean
                        // serialized to a JSON string by Gson.
                        presenter.cancleAfterMarket(new Gson().toJson(putTuiHuanBean));
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                bqjDialog.show();
                break;

        }
    }

    private void button1Click(String buttonText, OrderBean.RowsBean oderItem) {
        switch (buttonText) {
            case "付款":
                // Remaining payment time in milliseconds is the expiry time minus the current
                // clock. For example, an expiry of 1,000,900 with a clock of 1,000,000 gives 900.
                // If the expiry has passed, the value is negative and is passed on unchanged. The
                // price is passed as its string form.
                long count = oderItem.getExpireTime() - System.currentTimeMillis();
                CashierDeskActivity.jumpCashierDeskActivity(this, oderItem.getOrderId(), oderItem.getPrice() + "", count, false, 0);
                break;
            case "提醒发货":
                presenter.orderRemind(oderItem.getOrderId());
                break;
            case "删除订单":
                orderDelete(oderItem.getOrderId());
                break;
            case "确认收货":
                BQJDialog bqjDialog = new BQJDialog(this);
                bqjDialog.setTitle("确认收货");
                bqjDialog.setMessage("检查商品完好后请确认收货哦！");
                bqjDialog.setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        // false marks a plain receipt confirmation, so orderConfirmSuccess then
                        // drops the row from the list.
                        presenter.orderConfirm(oderItem.getOrderId(), false);
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                bqjDialog.show();

                break;
            case "维权中":
                ToastUtils.showShortToast(this, "商家正在确认中，请耐心等待");
                break;
            case "退款中":
                ToastUtils.showShortToast(this, "正在退款中，请耐心等待");
                break;
            case "填写快递": //本来的快递号
            case "修改退货单号": //修改的快递号
                // Both labels open the express-number screen for the refund id of the first goods
                // line.
                InputExpressActivity.jumpInputExpressActivity(this, oderItem.getGoodsList().get(0).getRefundId());
                break;
            case "重新申请":
                String receiverName = oderItem.getReceiverName();
                String receiverTelephone = oderItem.getReceiverTelephone();
                String addressProvince = oderItem.getAddressProvince();
                String addressCity = oderItem.getAddressCity();
                String addressArea = oderItem.getAddressArea();
                String address = oderItem.getAddress();
                String currentTime = oderItem.getErpStatus();
                // String concatenation turns a null address part into the text "null", which
                // replace then strips. For example, province "P", city null, area "A" and address
                // "H" give "PnullAH", then "PAH". Any "null" inside real text is removed as well.
                String addressInfo = receiverName + "  " + receiverTelephone + "  " + (addressProvince + addressCity + addressArea + address).replace("null", "");
                // The ERP status travels as the currentTime argument, along with the order's first
                // goods line.
                RefundOrChangeActivity.jumpRefundOrChangeActivity(this, oderItem.getOrderId(), oderItem.getStatus(), oderItem.getOrderCode(), addressInfo, oderItem.getGoodsList().get(0), currentTime);
                break;
            case "查看详情":
                RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(this, oderItem.getOrderId());
                break;
            case "查看评价":
                LookEvaluateActivity.jumpLookEvaluateActivity(this, oderItem.getOrderId());
                break;
            case "评价":
                OrderEvaluateActivity.jumpOrderEvaluate(this, oderItem.getOrderId());
                break;
            case "联系客服":
                // Opens the V5 customer-service chat screen.
                V5ClientAgent.getInstance().startV5ChatActivity(this);
                break;
        }
    }

    /**
     * Called after an address change succeeds. A type of 1 or 2 shows a one-button notice naming
     * the delivery tier the new address falls outside (1 same-day, 2 next-day). Any other value
     * shows no dialog.
     */
    @Override
    public void addressModifySuccess(String orderId, OrderAddressBean orderAddressBean, int orderZZsendType) {
        //orderZZsendType表示收货地址在当日达还是次日达
        if (orderZZsendType == 1 || orderZZsendType == 2) {
            BQJDialog bqjDialog = new BQJDialog(this).setSingle(true).setYes("确定").setTitle("温馨提示").setMessage("您修改的收货地址不在" + (orderZZsendType == 1 ? "当日达" : "次日达") + "地区,商品可能会晚一点送达哦！");
            bqjDialog.setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                @Override
                public void onYesClick() {
                }

                @Override
                public void onNoClick() {

                }
            });
            bqjDialog.show();
        }
        // Each loaded row with this order id and an updateAddress count below 2 gets the count
        // raised by one and its receiver name, phone and address fields replaced. A row already at
        // 2 keeps its old data.
        for (int i = 0; i < orderListAdapter.getData().size(); i++) {
            if (orderListAdapter.getData().get(i).getOrderId().equals(orderId) && orderListAdapter.getData().get(i).getUpdateAddress() < 2) {
                orderListAdapter.getData().get(i).setUpdateAddress(orderListAdapter.getData().get(i).getUpdateAddress() + 1);
                orderListAdapter.getData().get(i).setReceiverName(orderAddressBean.getName());
                orderListAdapter.getData().get(i).setReceiverTelephone(orderAddressBean.getPhone());
                orderListAdapter.getData().get(i).setAddressProvince(orderAddressBean.getProvince());
                orderListAdapter.getData().get(i).setAddressCity(orderAddressBean.getCity());
                orderListAdapter.getData().get(i).setAddressArea(orderAddressBean.getArea());
                orderListAdapter.getData().get(i).setAddress(orderAddressBean.getHouseNumber());
            }
            orderListAdapter.notifyDataSetChanged();
        }


    }

    /**
     * The address-edit launch and onActivityResult share this request code, so the two must match.
     */
    private static final int REQUEST_CODE = 17;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries data and a non-null serializable "address" extra.
        // Cancelled or empty results are ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            OrderAddressBean orderAddressBean = (OrderAddressBean) data.getSerializableExtra("address");
            if (null != orderAddressBean) {
                // The patch takes every field, including the order id, from the returned address
                // bean. The presenter receives the order id, the patch and the bean together.
                PatchOrderBean patchOrderBean = new PatchOrderBean();
                patchOrderBean.setReceiverName(orderAddressBean.getName());
                patchOrderBean.setReceiverPhone(orderAddressBean.getPhone());
                patchOrderBean.setProvince(orderAddressBean.getProvince());
                patchOrderBean.setCity(orderAddressBean.getCity());
                patchOrderBean.setArea(orderAddressBean.getArea());
                patchOrderBean.setHouseNumber(orderAddressBean.getHouseNumber());
                patchOrderBean.setZzSendFlag(orderAddressBean.isZzSendFlag());
                patchOrderBean.setOrderId(orderAddressBean.getOrderId());
                presenter.orderUpdate(orderAddressBean.getOrderId(), patchOrderBean, orderAddressBean);


            }
        }
    }

    /**
     * Builds a small popup holding one text label, the title OrderStatusEnum chose for the row's
     * status, and shows it just above the clicked icon.
     */
    private void showPopUp(View v, String title, OrderBean.RowsBean oderItem) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.GRAY);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.mipmap.ic_order_more_bg);

        final TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setText(title);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.color333333));
        linearLayout.addView(tv);
        final PopupWindow popupWindow = new PopupWindow(linearLayout, 160, 90); // 创建PopupWindow对象，指定宽度和高度
        popupWindow.setFocusable(true);// 设置窗口可点击
        popupWindow.setOutsideTouchable(true);
        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置窗口外可点击
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only two labels act. Delete closes the popup and asks for confirmation.
                // Delay-receipt sends a confirm marked true unless the order was already delayed
                // once; in that case it shows a toast instead. In either delay-receipt case the
                // popup stays open.
                if ("删除订单".equals(tv.getText())) {
                    popupWindow.dismiss();
                    orderDelete(oderItem.getOrderId());
                } else if ("延迟收货".equals(tv.getText())) {
                    if (!oderItem.isDelayedOnce()) {
                        presenter.orderConfirm(oderItem.getOrderId(), true);
                    } else {
                        ToastUtils.showShortToast(OrderSearchActivity.this, "已进行延长收货，每笔订单只能延长一次哦！");
                    }
                }
            }
        });
        // getHeight returns the 90 set at construction, so the popup's top sits 90 pixels above
        // the icon's top. For example, an icon at screen y 800 places the popup at y 710, at the
        // same x.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }

    @Override
    public void showSearchEggsDialog(EggsMapBean vouchersMapBean) {
        // Type 1 shows the egg popup built from the bean. Type 2 shows the other popup, which
        // takes only a context. Any other type shows nothing.
        if (vouchersMapBean.getEggsActType() == 1) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(new SearchEggPopupWindow(this, vouchersMapBean))
                    .show();
        } else if (vouchersMapBean.getEggsActType() == 2) {
            new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(new SearchEggOutPopupWindow(getContext()))
                    .show();
        }
    }

    @Override
    public OrderSearchPresenter initPresenter() {
        return new OrderSearchPresenter(this);
    }

    @OnClick({R.id.img_serach_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Same empty-keyword rule as the keyboard path. Here the keyboard is hidden
                // through the tapped button's window token.
                if (TextUtils.isEmpty(etSerachKeyword.getText().toString())) {
                    ToastUtils.showShortToast(OrderSearchActivity.this, "请输入收件人姓名或手机号");
                } else {
                    InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    page = 1;
                    presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
                }
                break;
            case R.id.img_serach_back:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets to page 1 and resends the current text without the empty-keyword check.
        page = 1;
        presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
        // The header is closed after a fixed 2000 ms delay, whatever the request's outcome.
        swrSearch.finishRefresh(2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. If the request fails, loadMoreFail steps it back.
        page += 1;
        presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
    }

    @Override
    public void setOrderSearchDataUI(OrderBean orderBean) {
        if (orderBean == null) return;
        // A page size of 20 is assumed. On page 1, fewer than 20 rows (say 7) replace the list and
        // end load-more. A full page of 20 replaces it and keeps load-more on. No rows clears the
        // list so the empty view shows.
        if (page == 1) {
            if (orderBean.getRows() != null && orderBean.getRows().size() > 0) {
                if (orderBean.getRows().size() < 20) {
                    orderListAdapter.loadMoreEnd();
                    orderListAdapter.setNewData(orderBean.getRows());
                    orderListAdapter.setEnableLoadMore(false);
                } else {
                    orderListAdapter.setNewData(orderBean.getRows());
                    orderListAdapter.setEnableLoadMore(true);
                }
            } else {
                orderListAdapter.setNewData(new ArrayList<>());
                orderListAdapter.loadMoreEnd();
            }
            orderListAdapter.notifyDataSetChanged();
        } else {
            // Later pages first end the loading state, then append. A short page, such as 12 rows,
            // appends them and marks the end. An empty page only marks the end.
            orderListAdapter.loadMoreComplete();
            if (orderBean.getRows() != null && orderBean.getRows().size() > 0) {
                if (orderBean.getRows().size() < 20) {
                    orderListAdapter.loadMoreEnd();
                }
                orderListAdapter.addData(orderBean.getRows());
                orderListAdapter.notifyDataSetChanged();
            } else {
                orderListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFail() {
        // Only later pages are rolled back. A failure on page 3 sets page to 2, so the next scroll
        // asks for page 3 again. A page 1 failure leaves the counter as it is.
        if (page > 1) {
            page--;
            orderListAdapter.loadMoreFail();
        }
    }

    @Override
    public void deleteOrderSuccess(String orderId) {
        // Removes rows matching the order id from the adapter's own list and redraws it.
        for (int i = 0; i < orderListAdapter.getData().size(); i++) {
            if (orderListAdapter.getData().get(i).getOrderId().equals(orderId)) {
                orderListAdapter.getData().remove(i);
                orderListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void orderCancleSuccess() {
        // Cancelling changes the order's status, so page 1 is fetched again with the current
        // keyword.
        page = 1;
        presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
    }

    @Override
    public void orderRemindSuccess() {
        // After a shipping reminder, page 1 is reloaded the same way.
        page = 1;
        presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
    }

    @Override
    public void orderConfirmSuccess(String orderId, boolean requestOtherStatus) {
        // true comes from the delay-receipt popup and leaves the list as it is. false comes from
        // confirming receipt and removes the row.
        if (!requestOtherStatus) {
            for (int i = 0; i < orderListAdapter.getData().size(); i++) {
                if (orderListAdapter.getData().get(i).getOrderId().equals(orderId)) {
                    orderListAdapter.getData().remove(i);
                    orderListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void refreshDataUI() {
        // Reloads page 1 with the keyword currently in the box.
        page = 1;
        presenter.orderSearchByKeywords(page, etSerachKeyword.getText().toString());
    }

    @Override
    public void addCartSuccess(AddCartBean addCartBean) {
        // Shows a recommendation popup built from the add-to-cart response.
        new XPopup.Builder(this)
                .asCustom(new CartRecommendPopupWindow(this, addCartBean))
                .show();
    }
}
