/*
 * Shows one order's details: address, status, freight insurance, goods, info rows, latest
 * logistics entry and the action buttons the status allows. initData asks OrderDetailsPresenter
 * for the order by the id in the launching intent, and the presenter's data comes back through the
 * OrderDetailsView methods that fill the screen. Bottom buttons and the "more" popup act on the
 * text they currently show, so their behaviour follows whatever OrderStatusEnum returned at the
 * last bind. Address edits go out to AddressManagerActivity and return through onActivityResult.
 * Cancel and delete post an OrderEvent tagged "order_list" on EventBus and then close the screen.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.event.RefundSuccessEvent;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.event.OrderEvent;
import com.zenrotor.mall.module.order.adapter.OrderDetailsGoodsAdapter;
import com.zenrotor.mall.module.order.adapter.OrderDetailsInfoAdapter;
import com.zenrotor.mall.module.order.contact.OrderDetailsView;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.DeliveryInfoBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.module.order.presenter.OrderDetailsPresenter;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.dialog.CancleOrderDialog;
import com.zenrotor.mall.view.popupwindow.CartRecommendPopupWindow;
import com.zenrotor.mall.view.popupwindow.DeclarePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderDetailsActivity extends KBaseActivity<OrderDetailsPresenter> implements OrderDetailsView {

    @BindView(R.id.img_logistics)
    ImageView imgLogistics;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.img_show_more)
    ImageView imgShowMore;
    @BindView(R.id.tv_order_btn1)
    TextView tvOrderBtn1;
    @BindView(R.id.tv_order_btn2)
    TextView tvOrderBtn2;
    @BindView(R.id.tv_order_btn3)
    TextView tvOrderBtn3;
    @BindView(R.id.rcv_details_info)
    RecyclerView rcvDetailsInfo;
    @BindView(R.id.rcv_order_goods)
    RecyclerView rcvOrderGoods;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_order_details)
    LinearLayout llOrderDetails;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.tv_post_insurance)
    TextView tvPostInsurance;
    @BindView(R.id.img_post_insurance_declare)
    ImageView imgPostInsuranceDeclare;
    @BindView(R.id.ll_post_insurance)
    LinearLayout llPostInsurance;
    @BindView(R.id.tv_order_btn4)
    TextView tvOrderBtn4;

    @BindView(R.id.img_address_flag)
    ImageView imgAddressFlag;


    /**
     * Label for the "more" popup, replaced on each bind from OrderStatusEnum.showMoreTxt. Until
     * the first bind it is empty, so the popup shows no text and a tap on it matches no action.
     */
    private String showMoreMenuTxt = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Puts the id under the "orderId" extra, which is the only place getOrderId reads it from, so
     * callers must pass the order id here.
     */
    public static void jumpOrderDeatilPage(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * Links the address-picker launch in onClick to the check in onActivityResult; the two must
     * use the same value or the returned address is ignored.
     */
    private static final int REQUEST_CODE = 17;


    //  收货地址变更
    @Subscriber(mode = ThreadMode.MAIN)
    private void addressChanged(RefundSuccessEvent event) {
        // Any non-null RefundSuccessEvent on the bus reloads the whole order by id, whatever
        // screen posted it.
        if (event != null) {
            presenter.getOrderInfoByOrderId(getOrderId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscriber method above receive events. It is paired with the
        // unregister in onDestroy so the bus does not keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String getOrderId() {
        // Reads the intent on every call instead of caching; it returns null if the activity was
        // started without the extra.
        return getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        initToolBar(true, "订单详情");

    }

    @Override
    protected void initData() {
        // The only initial load; later reloads come from addressChanged.
        presenter.getOrderInfoByOrderId(getOrderId());
    }

    @Override
    public OrderDetailsPresenter initPresenter() {
        return new OrderDetailsPresenter(this);
    }


    /**
     * ButterKnife routes every listed view here. Buttons 1 to 3 are dispatched by their displayed
     * label, not by a fixed action, because one view carries different actions for different order
     * statuses.
     */
    @OnClick({R.id.ll_address, R.id.tv_order_btn1, R.id.tv_order_btn2, R.id.tv_order_btn3, R.id.img_show_more
            , R.id.ll_post_insurance, R.id.tv_order_btn4, R.id.rl_logistics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_btn1: {
                // The label was set by setButtonStatus at the last bind; a label not listed in
                // button1Click falls through its switch and does nothing.
                String btn1 = ((TextView) findViewById(R.id.tv_order_btn1)).getText().toString();
                button1Click(btn1);
                break;
            }
            case R.id.tv_order_btn2: {
                String btn2 = ((TextView) findViewById(R.id.tv_order_btn2)).getText().toString();
                button2Click(btn2);
                break;
            }
            case R.id.tv_order_btn3: {
                String btn3 = ((TextView) findViewById(R.id.tv_order_btn3)).getText().toString();
                button3Click(btn3);
                break;
            }
            case R.id.img_show_more:
                showPopUp(view);
                break;
            // The address row is clickable in every status, but only a pending (unpaid) order
            // continues. This matches the right arrow, which bind shows only for the same status.
            case R.id.ll_address:
                if (!OrderStatusEnum.PENDING.getStatus().equals(presenter.getOrderInfoBean().getStatus())) {
                    //  未付款状态下才能修改收货地址
                    return;
                }
                Intent intent = new Intent(OrderDetailsActivity.this, AddressManagerActivity.class);
                // Opens the address manager with "typego" set to "2" and the order id, and waits
                // for a result under REQUEST_CODE; the chosen address comes back in
                // onActivityResult.
                intent.putExtra("typego", "2");
                intent.putExtra("orderId", presenter.getOrderInfoBean().getOrderId());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            // Opens the Flutter receipt page through FlutterBoost, passing the order id and the
            // member id stored by BQJSPUtils as "directMemberId".
            case R.id.tv_order_btn4: {
                //  跳转到收货页
                Map<String, Object> params = new HashMap<>();
                params.put("orderId", getOrderId());
                String memberId = BQJSPUtils.getMemberId(OrderDetailsActivity.this);
                params.put("directMemberId", memberId);
                FlutterBoost.instance().open("flutterroute://mall/order/order_receipt_page", params);
            }
            break;
            // The insurance note formats the payout cap with %s on a Double, so its toString is
            // what shows: a value of 10 appears as "10.0". A close button is enabled on the
            // XPopup-hosted window.
            case R.id.ll_post_insurance:
                //  点击运费险
                DeclarePopupWindow declarePopupWindow = new DeclarePopupWindow(OrderDetailsActivity.this, "运费险说明", String.format("1.服务保障期内退换货最多可赔付%s元\n" +
                        "2.每个订单最多可赔付一次\n" +
                        "3.查看理赔款指引：打开微信-搜索微信支付-点击我的账单-点击记账统计-点击左上角的全部类型-下拉到入账栏-选择商家转账", Double.valueOf(presenter.getOrderInfoBean().getInsuranceFreightPrice())));
                declarePopupWindow.setShowClose(true);
                new XPopup.Builder(this).asCustom(declarePopupWindow).show();
                break;
            case R.id.rl_logistics:
                //  跳转到物流详情页
                Map<String, Object> params2 = new HashMap<>();
                params2.put("orderId", getOrderId());
                // Same Flutter logistics route as the "查看物流" bottom button, so tapping the
                // logistics summary row and that button lead to the same page.
                FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params2);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the "more" popup in code around one TextView holding showMoreMenuTxt and places it
     * just above the anchor view.
     */
    private void showPopUp(View view) {
        final LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.GRAY);
        layout.setGravity(Gravity.CENTER);
        // This background resource is set after the gray colour, so the resource is what shows.
        layout.setBackgroundResource(R.mipmap.ic_order_more_bg);

        final TextView tv = new TextView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params2);
        tv.setText(showMoreMenuTxt);
        tv.setTextSize(11);
        tv.setTextColor(getResources().getColor(R.color.color333333));
        layout.addView(tv);

        // The size 160 by 90 is in pixels, not dp, so the popup's physical size varies with screen
        // density.
        final PopupWindow popupWindow = new PopupWindow(layout, 160, 90);

        // Focusable plus outside-touchable lets a touch outside, or the back key, dismiss the
        // popup. The background drawable on the next line is set so the outside-touch dismissal
        // works on older platform versions.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        // getHeight returns the 90 given to the constructor, not a measured height, so the offset
        // below relies on that value.
        int popupHeight = popupWindow.getHeight();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int distanceX = location[0];

        // 弹窗显示在按钮上方
        int distanceY = location[1] - popupHeight;

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the confirm dialog or toast that follows is not covered by
                // the popup.
                popupWindow.dismiss();
                if ("删除订单".equals(tv.getText())) {
                    orderDelete();
                } else if ("延迟收货".equals(tv.getText())) {
                    // An order can be delayed only once. When the order already has isDelayedOnce
                    // set, only a toast is shown; otherwise orderConfirm is called with true,
                    // unlike the false used by the confirm-receipt button.
                    if (presenter.getOrderInfoBean().isDelayedOnce()) {
                        ToastUtils.showShortToast(OrderDetailsActivity.this, "已进行延长收货，每笔订单只能延长一次哦！");
                    } else {
                        presenter.orderConfirm(getOrderId(), true);
                    }
                }
            }
        });
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, distanceX, distanceY);
    }

    /**
     * Only "加入购物车" (add to cart) is handled here; any other label does nothing.
     */
    private void button3Click(String text) {
        switch (text) {
            case "加入购物车":
                OrderAddCartBean bean = new OrderAddCartBean();
                List<OrderAddCartBean.AddCartBean> orderCartList = new ArrayList<>();
                // Copies every goods line's id, count and price into one cart request. With a null
                // or empty goods list no request is sent and nothing is shown.
                if (presenter.getOrderInfoBean().getGoodsList() != null && presenter.getOrderInfoBean().getGoodsList().size() > 0) {
                    for (OrderBean.RowsBean.GoodsListBean b : presenter.getOrderInfoBean().getGoodsList()) {
                        orderCartList.add(new OrderAddCartBean.AddCartBean(b.getGoodsId(), b.getCount(), b.getPrice()));
                    }
                    bean.setOrderCartList(orderCartList);
                    presenter.orderAddCart(bean);
                }
                break;
        }
    }

    /**
     * Handles three labels: view logistics opens the Flutter page, cancel asks for a reason first,
     * and delete goes through the shared confirm dialog.
     */
    private void button2Click(String text) {
        switch (text) {
            case "查看物流":
                Map<String, Object> params2 = new HashMap<>();
                params2.put("orderId", getOrderId());
                FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", params2);
                break;
            case "取消订单":
                new CancleOrderDialog(OrderDetailsActivity.this, new CancleOrderDialog.OnCancleBtnClickListenner() {
                    @Override
                    public void onCancle(String cancle) {
                        // The reason picked in the dialog goes to the presenter with the order id;
                        // on success orderCancleSuccess shows a toast, notifies the list and
                        // closes this screen.
                        presenter.orderCancle(getOrderId(), cancle);
                    }
                }).showAtLocation(llOrderDetails, Gravity.BOTTOM, 0, 0);
                break;
            case "删除订单":
                orderDelete();
                break;
        }
    }

    private void button1Click(String text) {
        switch (text) {
            case "付款":
                // Remaining time in milliseconds is the order's expire timestamp minus now.
                // Example: expiry 900000 ms from now gives 900000 (15 minutes). A past expiry
                // gives a negative value, which is passed on unchanged.
                long expireTime = presenter.getOrderInfoBean().getExpireTime() - System.currentTimeMillis();
                CashierDeskActivity.jumpCashierDeskActivity(OrderDetailsActivity.this, getOrderId(), String.valueOf(presenter.getOrderInfoBean().getPrice()), expireTime, false, 0);
                break;
            case "提醒发货":
                presenter.orderRemind(getOrderId());
                break;
            case "确认收货":
                // Confirm receipt asks first; only the yes button calls orderConfirm with false,
                // and the no button does nothing.
                new BQJDialog(OrderDetailsActivity.this).setTitle("确认收货").setMessage("检查商品完好后请确认收货哦！")
                        .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                            @Override
                            public void onYesClick() {
                                presenter.orderConfirm(getOrderId(), false);
                            }

                            @Override
                            public void onNoClick() {

                            }
                        }).show();
                break;
            case "查看评价":
                LookEvaluateActivity.jumpLookEvaluateActivity(OrderDetailsActivity.this, getOrderId());
                break;
            case "评价":
                OrderEvaluateActivity.jumpOrderEvaluate(OrderDetailsActivity.this, getOrderId());
                break;
            case "删除订单":
                orderDelete();
                break;
        }
    }

    /**
     * Shared by all three places that can show the delete label (button 1, button 2 and the more
     * popup), so deletion always asks for confirmation before calling the presenter.
     */
    private void orderDelete() {
        new BQJDialog(this).setTitle("确定要删除此订单吗？").setMessage("删除之后不可恢复哦！")
                .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        presenter.orderDelete(getOrderId());
                    }

                    @Override
                    public void onNoClick() {

                    }
                }).show();
    }


    @Override
    public void orderConfirmSuccess() {
        // Closes the screen after a confirm, without reloading or notifying the order list.
        finish();
    }

    @Override
    public void addCartSuccess(AddCartBean addCartBean) {
        // Shows the add-to-cart result in an XPopup-hosted recommendation window built from the
        // returned AddCartBean.
        CartRecommendPopupWindow cartRecommendPopupWindow = new CartRecommendPopupWindow(this, addCartBean);
        new XPopup.Builder(this).asCustom(cartRecommendPopupWindow).show();


    }

    @Override
    public void refreshUIData(String receiverName, String receiverTelephone, String address, int addressTip) {
        // Tip 1 names the same-day zone and tip 2 the next-day zone in a single-button notice
        // saying the new address is outside it. Any other value shows no notice. The name, phone
        // and address are updated in every case.
        if (addressTip == 2 || addressTip == 1) {

            new BQJDialog(this).setSingle(true).setYes("确定")
                    .setTitle("温馨提示")
                    .setMessage("您修改的收货地址不在" + (addressTip == 1 ? "当日达" : "次日达") + "地区,商品可能会晚一点送达哦！")
                    .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                        @Override
                        public void onYesClick() {

                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).show();
        }


        tvAddressName.setText(receiverName);
        tvAddressPhone.setText(receiverTelephone);
        tvAddressInfo.setText(address);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the address picker's successful return; a cancelled pick or a missing
        // intent or address leaves the order unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // 没有返回数据，不处理
            if (data == null) {
                return;
            }
            OrderAddressBean orderAddressBean = (OrderAddressBean) data.getSerializableExtra("address");
            if (orderAddressBean != null) {
                // Copies the picked address field by field into a patch request. The order id is
                // taken from the returned address object, not from this screen's intent, so the
                // picker must fill it in.
                PatchOrderBean orderBean = new PatchOrderBean();
                orderBean.setReceiverName(orderAddressBean.getName());
                orderBean.setReceiverPhone(orderAddressBean.getPhone());
                orderBean.setProvince(orderAddressBean.getProvince());
                orderBean.setCity(orderAddressBean.getCity());
                orderBean.setArea(orderAddressBean.getArea());
                orderBean.setHouseNumber(orderAddressBean.getHouseNumber());
                orderBean.setOrderId(orderAddressBean.getOrderId());
                orderBean.setZzSendFlag(orderAddressBean.isZzSendFlag());

                presenter.orderUpdate(orderBean);
            }
        }
    }

    /**
     *  设置营销活动名称類型
     * @param txtView
     * @param activityType
     */
    private void setActivityType(TextView txtView, String activityType){

        // Four activity codes map to a badge label; null, empty or any other code hides the badge.
        if(!TextUtils.isEmpty(activityType) && activityType.equals("blind_box")){
            txtView.setVisibility(View.VISIBLE);
            txtView.setText("盲盒");
        }else if(!TextUtils.isEmpty(activityType) && activityType.equals("points_lottery")){
            txtView.setVisibility(View.VISIBLE);
            txtView.setText("抽奖");
        }else if(!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_super")){
            txtView.setVisibility(View.VISIBLE);
            txtView.setText("超级拼");
        }else if(!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_one")){
            txtView.setVisibility(View.VISIBLE);
            txtView.setText("一元拼");
        }else{
            txtView.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindOrderInfoDataToUI(OrderBean orderInfoListBean) {
        // A null result, an empty row list or a null first row leaves the whole screen as it was;
        // only row 0 is ever shown.
        if (orderInfoListBean == null) {
            return;
        }

        if (orderInfoListBean.getRows() != null && orderInfoListBean.getRows().size() > 0) {
            OrderBean.RowsBean rowsBean = orderInfoListBean.getRows().get(0);
            if (rowsBean == null) {
                return;
            }


            tvAddressName.setText(rowsBean.getReceiverName());
            tvAddressPhone.setText(rowsBean.getReceiverTelephone());
            // String concatenation turns a missing part into the text "null", which replace then
            // removes. Example: a province with a null city yields "<province>null<area><street>"
            // and shows as "<province><area><street>".
            String address = rowsBean.getAddressProvince() + rowsBean.getAddressCity() + rowsBean.getAddressArea()
                    + rowsBean.getAddress();

            tvAddressInfo.setText(address.replace("null", ""));
            // The arrow signals an editable address and uses the same pending-status check as the
            // address click guard.
            imgRightArrow.setVisibility(OrderStatusEnum.PENDING.getStatus().equals(rowsBean.getStatus()) ? View.VISIBLE : View.GONE);
            tvOrderStatus.setText(OrderStatusEnum.getDescByOrderList(rowsBean.getStatus(), rowsBean.isPayedPartFlag(), rowsBean.getErpStatus()));

            if (rowsBean.isInsuranceFreightFlag()) {
                llPostInsurance.setVisibility(View.VISIBLE);

                StringBuilder postInsureanceDes = new StringBuilder();
                // A fee of 0 is shown as free insurance; otherwise the fee follows the currency
                // sign. The status text is wrapped in a green font tag that Html.fromHtml renders.
                String postalDesc = rowsBean.getInsuranceFreightFee() == 0 ? " 赠送运费险" : " 保费 ￥" + rowsBean.getInsuranceFreightFee();
                postInsureanceDes.append("运费险:<font color='#30A630'> " + rowsBean.getInsuranceFreightStatusStr() + " </font> " + postalDesc);

                // The payout amount is appended only when the price is positive and the insurance
                // status equals 5; any other status omits it even if a price is set.
                if (rowsBean.getInsuranceFreightPrice() > 0 && 5 == rowsBean.getInsuranceFreightStatus()) {
                    postInsureanceDes.append(",理赔金额￥" + rowsBean.getInsuranceFreightPrice());
                }
                tvPostInsurance.setText(Html.fromHtml(postInsureanceDes.toString()));
            } else {
                llPostInsurance.setVisibility(View.GONE);
            }

            //  设置圆角
            ShapeUtils.shapeRedBtnRadiu4(tvActivityType);
            //  设置营销类型ui
            setActivityType(tvActivityType, rowsBean.getActivityType());

            // Logistics are requested only for these two statuses. For other statuses
            // bindDeliveryInfoDataToUI is not triggered from here, so the logistics row keeps
            // whatever visibility it already had.
            if (OrderStatusEnum.POSTED_OUT.getStatus().equals(rowsBean.getStatus()) || OrderStatusEnum.RECEIVED.getStatus().equals(rowsBean.getStatus())) {
                presenter.getDeliveryInfo(getOrderId());

            }
            if (rowsBean.getGoodsList() != null && rowsBean.getGoodsList().size() > 0) {
                // Name, phone and cleaned address are joined with two spaces. The order code goes
                // into the parameter named btn, which the refund screens receive.
                String orderAddr = rowsBean.getReceiverName() + "  " + rowsBean.getReceiverTelephone() + "  " + address.replace("null", "");
                bindOrderGoodsDataToUI(rowsBean.getOrderId(), rowsBean.getStatus(), rowsBean.getActivityType(), rowsBean.getOrderCode(), orderAddr, rowsBean.getGoodsList(), rowsBean.getErpStatus());
            }

            //  设置订单详情页面，下方的状态
            String button1 = OrderStatusEnum.getButton1(rowsBean.getStatus());
            String button2 = OrderStatusEnum.getButton2(rowsBean.getStatus());
            String button3 = OrderStatusEnum.getButton3(rowsBean.getStatus());

            // Button 4 visibility is set only for these activity types or an empty type. It needs
            // both the agent flag and a status for which showButton4 is true; for other activity
            // types it is left untouched.
            if ("group_buy_super".equals(rowsBean.getActivityType()) || "goods_discount".equals(rowsBean.getActivityType())
                    || "points_reduction".equals(rowsBean.getActivityType()) || EmptyUtils.isEmpty(rowsBean.getActivityType())) {
                if (rowsBean.isAgentFlag()) {
                    tvOrderBtn4.setVisibility(OrderStatusEnum.showButton4(rowsBean.getStatus()) ? View.VISIBLE : View.GONE);
                } else {
                    tvOrderBtn4.setVisibility(View.GONE);
                }
            }


            boolean isShowMore = OrderStatusEnum.showMore(rowsBean.getStatus());
            // Refreshed on every bind so the popup, built at tap time, always shows the label for
            // the latest status.
            showMoreMenuTxt = OrderStatusEnum.showMoreTxt(rowsBean.getStatus());
            imgShowMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

            // The bar is hidden only when all three labels are empty; otherwise each button is
            // shown or hidden on its own by setButtonStatus.
            if (!TextUtils.isEmpty(button1) || !TextUtils.isEmpty(button2) || !TextUtils.isEmpty(button3)) {
                llBottomBtn.setVisibility(View.VISIBLE);
                setButtonStatus(tvOrderBtn1, button1);
                setButtonStatus(tvOrderBtn2, button2);
                setButtonStatus(tvOrderBtn3, button3);
            } else {
                llBottomBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfoBeans) {
        // A new layout manager and adapter are created on each call, so a repeated bind replaces
        // the list rather than appending to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcvDetailsInfo.setLayoutManager(linearLayoutManager);
        rcvDetailsInfo.setHasFixedSize(true);
        // Turning off nested scrolling keeps this list from starting nested scrolls of its own, so
        // touch scrolling goes to the enclosing layout.
        rcvDetailsInfo.setNestedScrollingEnabled(false);
        OrderDetailsInfoAdapter orderDetailsInfoAdapter = new OrderDetailsInfoAdapter();
        orderDetailsInfoAdapter.setNewData(orderInfoBeans);
        rcvDetailsInfo.setAdapter(orderDetailsInfoAdapter);
        orderDetailsInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfoBean infoBean = (OrderInfoBean) adapter.getItem(position);
                if (infoBean == null) {
                    return;
                }
                int id = view.getId();
                // Only the copy button reacts. It puts the row's desc on the system clipboard as
                // plain text with the label "Label" and confirms with a toast.
                if (id == R.id.tv_order_info_copy) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    ClipData cd = ClipData.newPlainText("Label", infoBean.getDesc());
                    cm.setPrimaryClip(cd);
                    ToastUtils.showShortToast(OrderDetailsActivity.this, "复制成功");
                }
            }
        });
    }

    @Override
    public void bindDeliveryInfoDataToUI(List<DeliveryInfoBean.TraceDetailDOBean> deliveryInfoBeans) {
        // A null or empty trace hides both the logistics row and its divider, so no stale entry
        // stays on screen.
        if (deliveryInfoBeans == null || deliveryInfoBeans.size() <= 0) {
            rlLogistics.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            return;
        }
        rlLogistics.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        // Reversing changes the caller's list in place. After it, index 0 holds what was the last
        // element as delivered, and that entry's remark and time fill the summary row.
        Collections.reverse(deliveryInfoBeans);
        tvLogisticsInfo.setText(deliveryInfoBeans.get(0).getRemark());
        tvLogisticsTime.setText(deliveryInfoBeans.get(0).getTime());
    }

    @Override
    public void orderCancleSuccess() {
        ToastUtils.showShortToast(this, "订单取消成功");
        // Tag "order_list" and code 1 are what order-list subscribers match on. The id comes from
        // this screen's intent, while deleteOrderSuccess uses the id the presenter passes back.
        EventBus.getDefault().post(new OrderEvent(1, getOrderId()), "order_list");
        finish();
    }

    @Override
    public void deleteOrderSuccess(String orderId) {
        ToastUtils.showShortToast(this, "删除订单成功");
        EventBus.getDefault().post(new OrderEvent(1, orderId), "order_list");
        finish();
    }

    /**
     * An empty or null label hides the button, so one status table drives both visibility and
     * which click action applies.
     */
    private void setButtonStatus(TextView textView, String buttonString) {
        if (!TextUtils.isEmpty(buttonString)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(buttonString);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void bindOrderGoodsDataToUI(String orderId, String status, String activityType, String btn, String orderAddr, List<OrderBean.RowsBean.GoodsListBean> goodsList, String erpStatus) {
        // The adapter gets the order status and activity type, and the refund-button labels
        // checked below are the ones it shows for that status.
        OrderDetailsGoodsAdapter orderDetailsGoodsAdapter = new OrderDetailsGoodsAdapter(status, activityType, true);
        orderDetailsGoodsAdapter.setNewData(goodsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcvOrderGoods.setLayoutManager(linearLayoutManager);
        rcvOrderGoods.setHasFixedSize(true);
        rcvOrderGoods.setNestedScrollingEnabled(false);
        rcvOrderGoods.setAdapter(orderDetailsGoodsAdapter);
        orderDetailsGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean.RowsBean.GoodsListBean goodsListBean = (OrderBean.RowsBean.GoodsListBean) adapter.getItem(position);
                if (goodsListBean == null) {
                    return;
                }
                int id = view.getId();

                if (id == R.id.btn_refund) {
                    TextView textView = (TextView) view;
                    // Routing follows the label text: "退换货" (return or exchange) goes to the
                    // return/exchange screen and "申请退款" (request refund) to the refund screen with
                    // type "refund_only". Any other label does nothing.
                    if (textView.getText().equals("退换货")) {
                        // A goods line's own sub-status wins when present; otherwise the
                        // order-level status is passed. Example: a sub-status "x" on one line is
                        // sent as "x", and an empty one falls back to the order status.
                        String subStatus = !TextUtils.isEmpty(goodsListBean.getSubStatus()) ? goodsListBean.getSubStatus() : status;

                        RefundOrChangeActivity.jumpRefundOrChangeActivity(OrderDetailsActivity.this, orderId, subStatus, btn, orderAddr, goodsListBean, erpStatus);
                    } else if (textView.getText().equals("申请退款")) {
                        RefundActivity.jumpRefundActivity(OrderDetailsActivity.this, goodsListBean, orderId, "refund_only", status, btn, erpStatus);
                    }
                }
            }
        });
        orderDetailsGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean.RowsBean.GoodsListBean goodsListBean = (OrderBean.RowsBean.GoodsListBean) adapter.getItem(position);
                if (goodsListBean == null) {
                    return;
                }
                // Tapping a goods row opens its main goods id, not the line's goods id, with
                // source value 5.
                GoodsDetailsActivity.jumpGoodsDetailsActivity(OrderDetailsActivity.this, goodsListBean.getMainGoodsId(), 5);
            }
        });
    }
}
