package com.zenrotor.mall.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.base.KSimpleObserver;
import com.zenrotor.mall.event.AddressChangedEvent;
import com.zenrotor.mall.event.RedeptionGoodsEvent;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.order.adapter.RedeptionGoodsAdapter;
import com.zenrotor.mall.module.order.adapter.SuggestedMatchGoodsAdapter;
import com.zenrotor.mall.module.order.contact.OrderConfirmView;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.order.entity.CalculatePostFeeBean;
import com.zenrotor.mall.module.order.entity.OrderConfirmBean;
import com.zenrotor.mall.module.order.entity.PostFeeBean;
import com.zenrotor.mall.module.order.entity.RedeptionGoodsBean;
import com.zenrotor.mall.module.order.entity.ReqDiscountsGoodsInfoBean;
import com.zenrotor.mall.module.order.entity.ReqOrderConfirmBean;
import com.zenrotor.mall.module.order.presenter.OrderConfirmPresenter;
import com.zenrotor.mall.module.user.activity.AddAddressActivity;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.MyUtils.PutAddressBean;
import com.zenrotor.mall.old.adapter.OrderAdapter;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.MediumTextView;
import com.zenrotor.mall.view.decoration.LinePagerIndicatorDecoration;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.zenrotor.mall.view.popupwindow.ChooseCouponPopUpWindow;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.zenrotor.mall.view.popupwindow.OrderConfirmDescPopupWindow;
import com.zenrotor.mall.view.popupwindow.SubmitOrderStockOverPopupWindow;
import com.zenrotor.mall.view.popupwindow.SuggestedMatchPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 订单确认页面
 */
public class OrderConfirmActivity extends KBaseActivity<OrderConfirmPresenter> implements OrderConfirmView, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.ll_top_address)
    LinearLayout llTopAddress;
    @BindView(R.id.tv_top_address_info)
    TextView tvTopAddressInfo;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_empty_address)
    TextView tvEmptyAddress;
    @BindView(R.id.img_address_flag)
    ImageView imgAddressFlag;
    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rcv_goods_list)
    RecyclerView rcvGoodsList;
    @BindView(R.id.rl_suggested_match)
    RelativeLayout rlSuggestedMatch;
    @BindView(R.id.rcv_suggested_match)
    RecyclerView rcvSuggestedMatch;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.ll_delivery_desc)
    LinearLayout llDeliveryDesc;
    @BindView(R.id.tv_delivery_desc)
    MediumTextView tvDeliveryDesc;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_total_discount_amount)
    TextView tvTotalDiscountAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_submit_order)
    Button btnSubmitOrder;
    @BindView(R.id.tv_concessions_amount)
    MediumTextView tvConcessionsAmount;
    @BindView(R.id.tv_discount_amount)
    MediumTextView tvDiscountAmount;
    @BindView(R.id.tv_time_limit_amount)
    MediumTextView tvTimeLimitAmount;
    @BindView(R.id.tv_coupon_amount)
    MediumTextView tvCouponAmount;
    @BindView(R.id.tv_points_reduction)
    MediumTextView tvPointsReduction;
    @BindView(R.id.tv_integral_get)
    MediumTextView tvIntegralGet;
    @BindView(R.id.tv_distribution)
    MediumTextView tvDistribution;
    @BindView(R.id.rcv_redemption_goods)
    RecyclerView rcvRedemptionGoods;
    @BindView(R.id.ll_super_group)
    LinearLayout llSuperGroup;
    @BindView(R.id.tv_super_group_discount_price)
    MediumTextView tvSuperGroupDiscoutPrice;
    @BindView(R.id.tv_join_super_group_notice)
    TextView tvJoinSuperGroupNotice;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.nsc_container)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_time_limit_discount)
    LinearLayout llTimeLimitDiscount;
    @BindView(R.id.ll_redeption_goods)
    LinearLayout llRedeptionGoods;
    @BindView(R.id.ll_suggested_match)
    LinearLayout llSuggestedMatch;
    @BindView(R.id.img_see_more_arrow)
    ImageView imgSeeMoreArrow;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.ll_points_reduction)
    LinearLayout llPointsReduction;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_store_concessions)
    LinearLayout llStoreConcessions;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;


    /**
     * The receiver fields are written only by bindDefalutAddressToUI and read by orderConfirm and
     * the discount requests; they stay null until an address has been bound.
     */
    private boolean zzSendFlag;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String houseNumber;
    //快递计算费用结算bean类
    CalculatePostFeeBean calculatePostFeeBean = new CalculatePostFeeBean();
    /**
     * Its data list is the live goods list for this order: rows are removed, appended or have
     * their counts changed in place, and every total and request reads from it.
     */
    OrderAdapter orderAdapter;
    /**
     * Null means no coupon is selected. The coupon popup sets it, and it is reset to null before
     * the discount request that follows a goods removal or an address binding.
     */
    private MineCouponBean chooseCoupon = null;
    /**
     * Holds only the first discount request, built in initData with the leading flag set to true;
     * later requests are built as locals.
     */
    ReqDiscountsGoodsInfoBean reqDiscountsGoodsInfoBeans;
    /**
     * True while a fade of the top address bar is running, so onScrollChange does not start a
     * second animation on top of it.
     */
    private boolean isAnima = false;
    RedeptionGoodsAdapter redeptionGoodsAdapter;
    SuggestedMatchGoodsAdapter suggestedMatchAdapter;
    /**
     * Reused for every description popup opened in onClick, not only the postage one; each click
     * replaces it with a new instance.
     */
    OrderConfirmDescPopupWindow postFeeDescPopupWindow;

    /**
     * Parses the "addressInfo" JSON extra with Gson on every call, so each call returns a new
     * AddressBean. It returns null when there is no intent or the extra is null or empty.
     */
    private AddressBean getAddressInfo() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("addressInfo"))) {
            return new Gson().fromJson(getIntent().getStringExtra("addressInfo"), AddressBean.class);
        } else {
            return null;
        }
    }

    private String getOneTeamActId() {
        return getIntent().getStringExtra("oneTeamActId");
    }

    /**
     * Defaults to 0 when absent; onClick and orderConfirm treat 1 and 2 as the two super-team
     * cases and anything else as neither.
     */
    private int getSuperTeamType() {
        return getIntent().getIntExtra("superTeamType", 0);
    }

    private int getSuperTeamCount() {
        return getIntent().getIntExtra("superTeamCount", 0);
    }

    /**
     * Unchecked cast of the serialized extra. It returns the list passed in at launch, not the
     * adapter's current list, so goods added or removed on this page are not reflected here.
     */
    private ArrayList<ShoppingCartBean.RowsBean.GoodsListBean> getGoodsListBean() {
        return (ArrayList<ShoppingCartBean.RowsBean.GoodsListBean>) getIntent().getSerializableExtra("goodsListBeans");
    }

    private int getAccessEntrance() {
        return getIntent().getIntExtra("accessEntrance", 0);
    }

    private String getVideoId() {
        return getIntent().getStringExtra("videoId");
    }

    private String getVideoType() {
        return getIntent().getStringExtra("videoType");
    }

    /**
     * Packs every argument into extras under fixed keys that the private getters above read back.
     * The goods list is cast to Serializable, so a list type that does not implement it fails at
     * this cast with a ClassCastException.
     */
    public static void jumpOrderConfirmActivity(Context context, List<ShoppingCartBean.RowsBean.GoodsListBean> goodsListBeans,
                                                double totalPrice, int totalNum, int accessEntrance,
                                                String videoId, String videoType, int superTeamType, int superTeamCount, String oneTeamActId, String addressInfo) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsListBeans", (Serializable) goodsListBeans);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("totalNum", totalNum);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoType", videoType);
        intent.putExtra("accessEntrance", accessEntrance);
        intent.putExtra("superTeamType", superTeamType);
        intent.putExtra("superTeamCount", superTeamCount);
        intent.putExtra("oneTeamActId", oneTeamActId);
        intent.putExtra("addressInfo", addressInfo);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_confirm;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy; the two @Subscriber methods
        // only receive events between these calls, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindSuggestedGoodsDataToUI(List<HomeGoodsBean.GoodsBean> suggestedMatchGoodsList) {
        if (!EmptyUtils.isEmpty(suggestedMatchGoodsList)) {
            if (presenter.getSuggestedMatchGoodsList().size() > 1) {
                tvSeeMore.setText("查看更多");
                imgSeeMoreArrow.setVisibility(View.VISIBLE);
            } else {
                tvSeeMore.setVisibility(View.GONE);
                imgSeeMoreArrow.setVisibility(View.GONE);
            }
            llSuggestedMatch.setVisibility(View.VISIBLE);
            suggestedMatchAdapter.setNewData(suggestedMatchGoodsList);
            suggestedMatchAdapter.notifyDataSetChanged();
        } else {
            llSuggestedMatch.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuggestedMatchDialog(List<HomeGoodsBean.GoodsBean> suggestedMatchGoodsList) {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SuggestedMatchPopupWindow(this, suggestedMatchGoodsList))
                .show();
    }

    @Override
    public void bindRedeptionGoodsDataToUI(List<RedeptionGoodsBean> redeptionGoodsBeans) {
        if (!EmptyUtils.isEmpty(redeptionGoodsBeans) && TextUtils.isEmpty(getOneTeamActId())) {
            llRedeptionGoods.setVisibility(View.VISIBLE);
            redeptionGoodsAdapter.setNewData(redeptionGoodsBeans);
            redeptionGoodsAdapter.notifyDataSetChanged();
        } else {
            llRedeptionGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindOrderIntegralGetDataToUI(int point) {
        if (point > 0) {
            llIntegral.setVisibility(View.VISIBLE);
            tvIntegralGet.setText(point + "积分");
            tvIntegralGet.setStrokeWidth(0.5f);
        } else {
            llIntegral.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsSpaceSuccess(GoodsSkuBean goodsSkuBean, int buttonType, RedeptionGoodsBean redeptionGoodsBean, HomeGoodsBean.GoodsBean suggestedMatchGoodsBean) {
        if (redeptionGoodsBean != null && suggestedMatchGoodsBean == null) {
            ChooseSpeceBean chooseSpeceBean = new ChooseSpeceBean();
            chooseSpeceBean.setType(buttonType);
            chooseSpeceBean.setGoodsId(redeptionGoodsBean.getMainGoodsId());
            chooseSpeceBean.setGoodsImg(redeptionGoodsBean.getPic());
            chooseSpeceBean.setGoodsSkuBean(goodsSkuBean);
            chooseSpeceBean.setGoodsName(redeptionGoodsBean.getGoodsName());
            chooseSpeceBean.setPrice(String.valueOf(redeptionGoodsBean.getPrice()));
            chooseSpeceBean.setTotalInventory(redeptionGoodsBean.getInventoryAmount());
            chooseSpeceBean.setAccessEntrance(5);
            chooseSpeceBean.setGoodsAccessEntrance(7);

            // The popup is configured not to move for the keyboard, not to focus its edit text and
            // not to open the soft input when shown.
            MutilSkuChooseDialog dialog = new MutilSkuChooseDialog(this, chooseSpeceBean);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .asCustom(dialog)
                    .show();
        } else if (suggestedMatchGoodsBean != null && redeptionGoodsBean == null) {
            ChooseSpeceBean chooseSpeceBean = new ChooseSpeceBean();
            chooseSpeceBean.setType(buttonType);
            chooseSpeceBean.setGoodsId(suggestedMatchGoodsBean.getMainGoodsId());
            chooseSpeceBean.setGoodsImg(suggestedMatchGoodsBean.getPic());
            chooseSpeceBean.setGoodsName(suggestedMatchGoodsBean.getGoodsName());
            chooseSpeceBean.setPrice(String.valueOf(suggestedMatchGoodsBean.getPrice()));
            chooseSpeceBean.setTotalInventory(suggestedMatchGoodsBean.getInventoryAmount());
            chooseSpeceBean.setGoodsSkuBean(goodsSkuBean);
            chooseSpeceBean.setAccessEntrance(5);
            chooseSpeceBean.setGoodsAccessEntrance(12);

            MutilSkuChooseDialog dialog = new MutilSkuChooseDialog(this, chooseSpeceBean);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .asCustom(dialog)
                    .show();
        }
    }

    /**
     * 计算商品总金额
     *
     * @return
     */
    private double getAllGoodsTotalPrice() {
        // Sums unit price times count over the adapter rows before any discount, for example 9.9 ×
        // 2 + 5 × 1 = 24.8. It returns 0 when the adapter is not created yet or has no rows. The
        // result is a plain double, used both for display and as the submitted order price.
        double totalprice = 0;
        if (orderAdapter != null && !EmptyUtils.isEmpty(orderAdapter.getData())) {
            for (ShoppingCartBean.RowsBean.GoodsListBean goodsBean : orderAdapter.getData()) {
                totalprice += goodsBean.getPrice() * goodsBean.getCount();
            }
        }
        return totalprice;
    }

    /**
     * 计算商品的总数量
     *
     * @return
     */
    private int getAllGoodsTotalCount() {
        // Adds up the counts of all rows, not the number of rows; counts 2 and 3 give 5, shown as
        // "共5件". It returns 0 for an empty or missing adapter.
        int totalCount = 0;
        if (orderAdapter != null && !EmptyUtils.isEmpty(orderAdapter.getData())) {
            for (ShoppingCartBean.RowsBean.GoodsListBean goodsBean : orderAdapter.getData()) {
                totalCount += goodsBean.getCount();
            }
        }
        return totalCount;
    }

    private void initOrderGoodsAdapter() {
        orderAdapter = new OrderAdapter();
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rcvGoodsList.setAdapter(orderAdapter);
        // The intent list becomes the adapter's data, so later in-place edits through
        // orderAdapter.getData() change this list.
        orderAdapter.setNewData(getGoodsListBean());
        orderAdapter.notifyDataSetChanged();
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both cancel buttons are handled the same way: the row is removed first, because
                // recountPostFee, the count label and the discount request all read the adapter
                // data afterwards.
                ShoppingCartBean.RowsBean.GoodsListBean item = (ShoppingCartBean.RowsBean.GoodsListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_cancel_redeption://取消换购
                    case R.id.tv_cancel_suggested:
                        orderAdapter.getData().remove(item);
                        orderAdapter.notifyDataSetChanged();
                        //重新计算快递费
                        recountPostFee();
                        tvGoodsCount.setText("共" + getAllGoodsTotalCount() + "件");
                        List<ReqDiscountsGoodsInfoBean.DataBean> dataBeans1 = new ArrayList<>();
                        for (int j = 0; j < orderAdapter.getData().size(); j++) {
                            ReqDiscountsGoodsInfoBean.DataBean data = new ReqDiscountsGoodsInfoBean.DataBean();
                            data.setAmount(orderAdapter.getData().get(j).getCount() + "");
                            data.setGoodsId(orderAdapter.getData().get(j).getGoodsId());
                            data.setPrice(orderAdapter.getData().get(j).getPrice() + "");
                            data.setMainGoodsId(orderAdapter.getData().get(j).getMainGoodsId());
                            data.setCommission1Rate(orderAdapter.getData().get(j).getCommission1Rate());
                            data.setOneTeamGoodsFlag(orderAdapter.getData().get(j).isOneTeamGoodsFlag());
                            // Only the "exchange" goods type is sent through; every other type,
                            // including null, is sent as an empty string.
                            data.setGoodsType("exchange".equals(orderAdapter.getData().get(j).getGoodsType()) ? "exchange" : "");
                            data.setSuperTeamGoodsFlag(orderAdapter.getData().get(j).isSuperTeamGoodsFlag());
                            data.setStockFlag(orderAdapter.getData().get(j).isStockFlag());
                            data.setGoodsAccessEntrance(orderAdapter.getData().get(j).getGoodsAccessEntrance());
                            dataBeans1.add(data);
                        }
                        // Re-queries with the leading flag false, as every request after initData
                        // does. Province and city come from the last bound address and are null if
                        // none has been bound.
                        ReqDiscountsGoodsInfoBean reqBeans = new ReqDiscountsGoodsInfoBean(false, dataBeans1, getSuperTeamType(),
                                getSuperTeamCount(), true, province, city);
                        // The coupon choice is dropped before the request, so the presenter
                        // recalculates discounts with no coupon applied.
                        chooseCoupon = null;
                        presenter.getDiscountAndActivity(reqBeans, chooseCoupon);
                        break;
                }
            }
        });
        //设置商品总价
        tvTotalMoney.setText(getAllGoodsTotalPrice() + "");
        //商品总数量
        tvGoodsCount.setText("共" + getAllGoodsTotalCount() + "件");
    }

    private void initRedeptionGoodsAdapter() {
        redeptionGoodsAdapter = new RedeptionGoodsAdapter();
        // Horizontal list where PagerSnapHelper makes each swipe settle on one item, and
        // LinePagerIndicatorDecoration draws the page indicator.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvRedemptionGoods.setLayoutManager(mLayoutManager);
        rcvRedemptionGoods.setAdapter(redeptionGoodsAdapter);

        LinePagerIndicatorDecoration linePagerIndicatorDecoration = new LinePagerIndicatorDecoration();
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rcvRedemptionGoods);
        rcvRedemptionGoods.addItemDecoration(linePagerIndicatorDecoration);

        redeptionGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedeptionGoodsBean item = (RedeptionGoodsBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Tapping a card opens goods details with entrance 7, the same value
                // getGoodsSpaceSuccess puts into the SKU bean for redemption goods.
                GoodsDetailsActivity.jumpGoodsDetailsActivity(OrderConfirmActivity.this, item.getMainGoodsId(), 7);
            }
        });
        redeptionGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_redeption://换购
                        RedeptionGoodsBean item = (RedeptionGoodsBean) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        // Asks the presenter for the item's SKUs with button type 3; the answer
                        // arrives in getGoodsSpaceSuccess with this item and a null suggested
                        // item.
                        presenter.getGoodsSspace(item, null, 3);
                        break;
                }
            }
        });
    }

    private void initSuggestedMatchGoodsAdapter() {
        //推荐搭配商品适配器
        suggestedMatchAdapter = new SuggestedMatchGoodsAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvSuggestedMatch.setLayoutManager(mLayoutManager);
        rcvSuggestedMatch.setAdapter(suggestedMatchAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rcvSuggestedMatch);
        rcvSuggestedMatch.addItemDecoration(new LinePagerIndicatorDecoration());
        suggestedMatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                GoodsDetailsActivity.jumpGoodsDetailsActivity(OrderConfirmActivity.this, item.getMainGoodsId(), 12);
            }
        });
        suggestedMatchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean.GoodsBean item = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_suggested_buy://搭配购
                        // The suggested item goes in the second slot with a null redemption item,
                        // which selects the suggested branch of getGoodsSpaceSuccess.
                        presenter.getGoodsSspace(null, item, 4);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        initToolBar(true, "确认订单");
        ShapeUtils.shapeGradientFFDDE22Radiu10(rlSuggestedMatch);
        initOrderGoodsAdapter();
        initRedeptionGoodsAdapter();
        initSuggestedMatchGoodsAdapter();
        ShapeUtils.shapeRadiu22Eb6f82(btnSubmitOrder);
        // The scroll listener fades the compact address bar at the top in and out; see
        // onScrollChange.
        nestedScrollView.setOnScrollChangeListener(this);
        // Each click that passes the reClick2 transformer from the base class calls orderConfirm,
        // which does its own address check before building the request.
        RxView.clicks(btnSubmitOrder)
                .compose(this.<Object>reClick2())
                .subscribe(new KSimpleObserver<Object>() {
                    @Override
                    protected void success(Object data) {
                        orderConfirm();
                    }
                });
    }

    @Override
    protected void initData() {
        if (getGoodsListBean() != null && getGoodsListBean().size() > 0) {
            List<CalculatePostFeeBean.GoodsList> goodsList = new ArrayList<>();
            for (ShoppingCartBean.RowsBean.GoodsListBean goodsList_bean : getGoodsListBean()) {
                // The raw goods type is passed here, while recountPostFee sends only "exchange" or
                // an empty string.
                CalculatePostFeeBean.GoodsList l = new CalculatePostFeeBean.GoodsList(goodsList_bean.getGoodsId(), goodsList_bean.getCount(),
                        goodsList_bean.getGoodsType(), goodsList_bean.getDrdType(), goodsList_bean.isStockFlag());
                goodsList.add(l);
            }
            calculatePostFeeBean.setGoodsList(goodsList);
        }
        //获取优惠和活动
        List<ReqDiscountsGoodsInfoBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < getGoodsListBean().size(); i++) {
            ReqDiscountsGoodsInfoBean.DataBean data = new ReqDiscountsGoodsInfoBean.DataBean();
            data.setAmount(getGoodsListBean().get(i).getCount() + "");
            data.setGoodsId(getGoodsListBean().get(i).getGoodsId());
            data.setPrice(getGoodsListBean().get(i).getPrice() + "");
            data.setOneTeamGoodsFlag(getGoodsListBean().get(i).isOneTeamGoodsFlag());
            data.setMainGoodsId(getGoodsListBean().get(i).getMainGoodsId());
            data.setSuperTeamGoodsFlag(getGoodsListBean().get(i).isSuperTeamGoodsFlag());
            data.setCommission1Rate(getGoodsListBean().get(i).getCommission1Rate());
            data.setStockFlag(getGoodsListBean().get(i).isStockFlag());
            data.setGoodsAccessEntrance(getGoodsListBean().get(i).getGoodsAccessEntrance());
            dataBeans.add(data);
        }
        // This is the only request built with the leading flag true; goodsType is not set on these
        // entries, unlike the later requests.
        reqDiscountsGoodsInfoBeans = new ReqDiscountsGoodsInfoBean(true, dataBeans, getSuperTeamType(),
                getSuperTeamCount(), true, province, city);
        presenter.getDiscountAndActivity(reqDiscountsGoodsInfoBeans, chooseCoupon);
        //设置地址
        if (getAddressInfo() != null && !TextUtils.isEmpty(getAddressInfo().getAddressId())) {
            bindDefalutAddressToUI(getAddressInfo());
        } else {
            if (getAddressInfo() != null) {
                // The prompt is posted 1000 ms later through a Handler on the current thread's
                // looper, so the default-address request has already been sent when it appears.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //延时1秒提示创建新的收货地址
                        showCreateAddressDialog(getAddressInfo());
                    }
                }, 1000);
            }
            presenter.getDefalutAddress();
        }
    }

    /**
     * Offers to create an address for the region chosen while browsing, for example
     * "…选择了浙江省杭州市西湖区是否新建地址？". "去新建" opens AddAddressActivity with the province, city, area and def
     * flag copied over; "取消" only closes the dialog.
     */
    private void showCreateAddressDialog(AddressBean addressBean) {
        new BQJDialog(this)
                .setYes("去新建")
                .setNo("取消")
                .setTitle("新建地址")
                .setMessage("您在浏览过程中选择了" + addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + "是否新建地址？").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                PutAddressBean putAddressBean = new PutAddressBean();
                putAddressBean.setProvince(addressBean.getProvince());
                putAddressBean.setArea(addressBean.getArea());
                putAddressBean.setCity(addressBean.getCity());
                putAddressBean.setDef(addressBean.getDef());
                AddAddressActivity.jumpAddAddressActivity(OrderConfirmActivity.this, putAddressBean);
            }

            @Override
            public void onNoClick() {

            }
        }).show();
    }

    /**
     * 重新计算快递费
     */
    private void recountPostFee() {
        // Runs only while the adapter has rows. It replaces the goods list in the shared postage
        // bean and sends it together with the current pre-discount total and the selected coupon.
        if (orderAdapter != null && orderAdapter.getData() != null && orderAdapter.getData().size() > 0) {
            List<CalculatePostFeeBean.GoodsList> goodsList = new ArrayList<>();
            for (ShoppingCartBean.RowsBean.GoodsListBean goodsList_bean : orderAdapter.getData()) {
                CalculatePostFeeBean.GoodsList l = new CalculatePostFeeBean.GoodsList(goodsList_bean.getGoodsId(), goodsList_bean.getCount(),
                        "exchange".equals(goodsList_bean.getGoodsType()) ? "exchange" : "", goodsList_bean.getDrdType(), goodsList_bean.isStockFlag());
                goodsList.add(l);
            }
            calculatePostFeeBean.setGoodsList(goodsList);
            presenter.calculatePostFee(calculatePostFeeBean, getAllGoodsTotalPrice(), chooseCoupon);
        }
    }

    /**
     * 添加换购商品
     *
     * @param event
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void addRedeptionGoods(RedeptionGoodsEvent event) {
        // Merges a goods row chosen in the SKU dialog. Every existing row with the same goodsId
        // has its count increased by the event's count, for example 1 + 2 = 3; otherwise the row
        // is appended. If the adapter has no rows, nothing is merged or appended, but the
        // recalculations below still run.
        if (event != null && !EmptyUtils.isEmpty(event.getGoodsListBean())) {
            if (orderAdapter != null && !EmptyUtils.isEmpty(orderAdapter.getData())) {
                boolean hasSame = false;//是否有相同商品即仅修改数量
                for (int i = 0; i < orderAdapter.getData().size(); i++) {
                    if (orderAdapter.getData().get(i).getGoodsId().equals(event.getGoodsListBean().getGoodsId())) {
                        orderAdapter.getData().get(i).setCount(orderAdapter.getData().get(i).getCount() + event.getGoodsListBean().getCount());
                        hasSame = true;
                    }
                }
                if (!hasSame) {
                    orderAdapter.addData(event.getGoodsListBean());
                }
            }
            orderAdapter.notifyDataSetChanged();
            // The amount is recalculated with the current coupon kept; unlike the removal path,
            // this path does not clear chooseCoupon before the discount request below.
            presenter.calculateAmount(getAllGoodsTotalPrice(), chooseCoupon);
            //计算商品数量
            tvGoodsCount.setText("共" + getAllGoodsTotalCount() + "件");
            //重新计算快递费
            recountPostFee();
            //重新获取优惠活动信息
            List<ReqDiscountsGoodsInfoBean.DataBean> dataBeans1 = new ArrayList<>();
            for (int j = 0; j < orderAdapter.getData().size(); j++) {
                ReqDiscountsGoodsInfoBean.DataBean data = new ReqDiscountsGoodsInfoBean.DataBean();
                data.setAmount(orderAdapter.getData().get(j).getCount() + "");
                data.setGoodsId(orderAdapter.getData().get(j).getGoodsId());
                data.setOneTeamGoodsFlag(orderAdapter.getData().get(j).isOneTeamGoodsFlag());
                data.setGoodsType("exchange".equals(orderAdapter.getData().get(j).getGoodsType()) ? "exchange" : "");
                data.setPrice(orderAdapter.getData().get(j).getPrice() + "");
                data.setMainGoodsId(orderAdapter.getData().get(j).getMainGoodsId());
                data.setSuperTeamGoodsFlag(orderAdapter.getData().get(j).isSuperTeamGoodsFlag());
                data.setCommission1Rate(orderAdapter.getData().get(j).getCommission1Rate());
                data.setStockFlag(orderAdapter.getData().get(j).isStockFlag());
                data.setGoodsAccessEntrance(orderAdapter.getData().get(j).getGoodsAccessEntrance());
                dataBeans1.add(data);
            }
            // Sends the merged list with the leading flag false and the currently selected coupon.
            ReqDiscountsGoodsInfoBean reqBeans = new ReqDiscountsGoodsInfoBean(false, dataBeans1, getSuperTeamType(),
                    getSuperTeamCount(), true, province, city);
            presenter.getDiscountAndActivity(reqBeans, chooseCoupon);
        }
    }

    //收货地址变更后刷新地址信息
    @Subscriber(mode = ThreadMode.MAIN)
    private void addressChanged(AddressChangedEvent addressChangedEvent) {
        // Clears the presenter's empty-address flag so that tapping the address block opens the
        // address manager instead of the add page, then binds the new address, which starts fresh
        // postage and discount requests.
        if (addressChangedEvent != null && addressChangedEvent.getAddressBean() != null) {
            presenter.setDefalutAddressEmpty(false);
            bindDefalutAddressToUI(addressChangedEvent.getAddressBean());
        }
    }

    @Override
    public OrderConfirmPresenter initPresenter() {
        return new OrderConfirmPresenter(this);
    }


    @OnClick({R.id.rl_suggested_match, R.id.rl_address, R.id.ll_super_group, R.id.ll_time_limit_discount, R.id.ll_top_address,
            R.id.ll_coupon, R.id.ll_distribution, R.id.ll_discount, R.id.ll_points_reduction, R.id.ll_store_concessions, R.id.ll_integral})
    public void onClick(View view) {
        // Each branch opens a description popup built from either the displayed text or the
        // presenter's last discount bean; only the coupon, address and suggested-match branches do
        // anything more.
        switch (view.getId()) {
            case R.id.ll_discount://折扣说明
                String discountAmount = tvDiscountAmount.getText().toString();
                // Strips the display prefix so the amount reads naturally: "-¥3.5" becomes "3.5",
                // shown as "本单折扣3.5元".
                if (discountAmount.startsWith("-¥")) {
                    discountAmount = discountAmount.substring(2);
                }
                postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "折扣", "本单折扣" + discountAmount + "元");
                new XPopup.Builder(view.getContext())
                        .asCustom(postFeeDescPopupWindow).show();
                break;
            case R.id.ll_coupon://优惠券说明
                // With no coupons the popup only says there are none. Otherwise the chooser opens
                // with the current selection and can only be closed through its own buttons, and a
                // choice triggers an amount recalculation without a new discount request.
                if (EmptyUtils.isEmpty(presenter.getMineCouponBeanList())) {
                    postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "优惠券", "暂无优惠券");
                    new XPopup.Builder(view.getContext()).asCustom(postFeeDescPopupWindow).show();
                } else {
                    //选择优惠券
                    ChooseCouponPopUpWindow chooseCouponPopUpWindow = new ChooseCouponPopUpWindow(this, presenter.getMineCouponBeanList(), chooseCoupon,
                            new ChooseCouponPopUpWindow.onCouponChoose() {
                                @Override
                                public void onChoose(MineCouponBean mineCouponBean) {
                                    chooseCoupon = mineCouponBean;
                                    presenter.calculateAmount(getAllGoodsTotalPrice(), chooseCoupon);//重新计算金额
                                }
                            });
                    new XPopup.Builder(getContext())
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false).asCustom(chooseCouponPopUpWindow)
                            .show();
                }
                break;
            case R.id.ll_integral://积分说明
                postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "积分", "本单可获得" + presenter.getOrderPoint() + "积分");
                new XPopup.Builder(view.getContext()).asCustom(postFeeDescPopupWindow).show();
                break;
            case R.id.ll_points_reduction: //积分抵扣说明
                // A positive reduction fee shows, for example, "本单积分抵扣2.0元"; zero or less shows
                // the not-enough-points text.
                String pointsReduction = presenter.getDiscountsAndActivityBean().getPointsReductionFee() > 0 ? "本单积分抵扣"
                        + presenter.getDiscountsAndActivityBean().getPointsReductionFee() + "元" : "积分不足";
                postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "积分抵扣", pointsReduction);
                new XPopup.Builder(view.getContext())
                        .asCustom(postFeeDescPopupWindow)
                        .show();
                break;
            case R.id.ll_store_concessions: //店铺优惠说明
                String activityName = "";
                // The activity name, when present, is prefixed with a comma separator before the
                // concession text currently shown in tvConcessionsAmount.
                if (!TextUtils.isEmpty(presenter.getDiscountsAndActivityBean().getActivityName())) {
                    activityName = presenter.getDiscountsAndActivityBean().getActivityName() + ",";
                }
                postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "店铺优惠", activityName + tvConcessionsAmount.getText().toString());
                new XPopup.Builder(view.getContext())
                        .asCustom(postFeeDescPopupWindow)
                        .show();
                break;
            case R.id.ll_super_group: // 超级拼团说明
                String superGroupStr = "";
                // Type 1 takes the team size from the intent and type 2 from the presenter's
                // discount bean; any other type leaves the message empty.
                if (getSuperTeamType() == 1) {
                    superGroupStr = "您开了一个" + getSuperTeamCount() + "人团," + "优惠" + presenter.getDiscountsAndActivityBean().getSuperTeamDiscountPrice() + "元";
                } else if (getSuperTeamType() == 2) {
                    superGroupStr = "您参与了" + presenter.getDiscountsAndActivityBean().getSuperTeamCount() + "人团，" + "优惠" + presenter.getDiscountsAndActivityBean().getSuperTeamDiscountPrice() + "元";
                }
                postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "超级拼团", superGroupStr);
                new XPopup.Builder(view.getContext())
                        .asCustom(postFeeDescPopupWindow).show();
                break;
            case R.id.ll_time_limit_discount:
                //限时折扣说明
                postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "限时折扣", "限时折扣" + "-¥" + presenter.getDiscountsAndActivityBean().getGoodsDiscountFee() + "元");
                new XPopup.Builder(view.getContext())
                        .asCustom(postFeeDescPopupWindow)
                        .show();
                break;
            case R.id.rl_address:
            case R.id.ll_top_address:
                // The presenter's empty-address flag decides between adding a first address and
                // opening the address manager, to which "1" is passed as it stands.
                if (presenter.isDefalutAddressEmpty()) {
                    AddAddressActivity.jumpAddAddressActivity(this, null);
                } else {
                    AddressManagerActivity.jumpAddressManagerActivity(this, "1");
                }
                break;
            case R.id.ll_distribution://快递费用说明
                // With instructions present, the text is a total line followed by one block per
                // instruction, for example "运费总计：10.0元\n商品A,运费10.0元\n计费方式：…\n". Without them it
                // repeats the text shown in the postage row.
                if (presenter.getPostFeeBean() != null && presenter.getPostFeeBean().getPostFeeInstructions() != null && presenter.getPostFeeBean().getPostFeeInstructions().size() > 0) {
                    StringBuilder postFeeDesc = new StringBuilder("运费总计：" + presenter.getPostFeeBean().getPostFee() + "元");
                    for (PostFeeBean.PostFeeInstructions postFeeInstructions : presenter.getPostFeeBean().getPostFeeInstructions()) {
                        postFeeDesc.append("\n");
                        postFeeDesc.append(postFeeInstructions.getGoodsDesc() + ",运费" + postFeeInstructions.getPostFee() + "元\n计费方式：" + postFeeInstructions.getCalculateDesc());
                        postFeeDesc.append("\n");
                    }
                    postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "快递费用说明", postFeeDesc.toString());
                    new XPopup.Builder(view.getContext()).asCustom(postFeeDescPopupWindow).show();
                } else {
                    postFeeDescPopupWindow = new OrderConfirmDescPopupWindow(this, "快递费用说明", tvDistribution.getText().toString());
                    new XPopup.Builder(view.getContext()).asCustom(postFeeDescPopupWindow).show();
                }
                break;
            case R.id.rl_suggested_match:
                // More than one suggestion opens the Flutter page through FlutterBoost with the
                // list as JSON under "data"; a single suggestion opens its goods details with
                // entrance 12. The block is only visible after bindSuggestedGoodsDataToUI received
                // a non-empty list.
                if (presenter.getSuggestedMatchGoodsList().size() > 1) {
                    HashMap<String, Object> parmas = new HashMap<>();
                    parmas.put("data", new Gson().toJson(presenter.getSuggestedMatchGoodsList()));
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().arguments(parmas).pageName("flutterroute://mall/order/suggested_match_more_page").build();
                    FlutterBoost.instance().open(options);
                } else {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(this, presenter.getSuggestedMatchGoodsList().get(0).getMainGoodsId(), 12);
                }
                break;
        }
    }

    @Override
    public void showJoinSuperGroupNotice(GoodsDetailsBean.MemberWithSuperTeamBean memberWithSuperTeamBean) {
        // Shows a notice such as "您可参与…的3人团", with the nickname passed through
        // CommonUtils.nikeNameIphertext before display.
        tvJoinSuperGroupNotice.setVisibility(View.VISIBLE);
        tvJoinSuperGroupNotice.setText("您可参与" + CommonUtils.nikeNameIphertext(memberWithSuperTeamBean.getNickName()) + "的" + memberWithSuperTeamBean.getSuperTeamCount() + "人团");
    }


    /**
     * 提交订单
     */
    private void orderConfirm() {
        // Submission is blocked only when province, city and area are all empty; one non-empty
        // part is enough to continue.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(area)) {
            ToastUtils.showShortToast(OrderConfirmActivity.this, "请先添加收货地址");
            return;
        }
        ReqOrderConfirmBean orderConfirmBean = new ReqOrderConfirmBean();
        List<ReqOrderConfirmBean.GoodsListBeanX> goodsList = new ArrayList<>();
        orderConfirmBean.setProvince(province);
        orderConfirmBean.setCity(city);
        orderConfirmBean.setArea(area);
        orderConfirmBean.setZzSendFlag(zzSendFlag);
        // Street is always sent empty; the full street text travels in houseNumber, which holds
        // the bound address's address field.
        orderConfirmBean.setStreet("");
        orderConfirmBean.setHouseNumber(houseNumber);
        orderConfirmBean.setReceiverName(name);
        orderConfirmBean.setReceiverPhone(phone);
        // A non-empty single-team activity id marks the order with oneTeamType 1, and the same id
        // is sent as oneActId below.
        if (!TextUtils.isEmpty(getOneTeamActId())) {
            orderConfirmBean.setOneTeamType(1);
        }
        orderConfirmBean.setAccessEntrance(getAccessEntrance());
        // The price sent is the pre-discount sum of unit price times count; the discounted pay
        // amount shown on screen is not sent.
        orderConfirmBean.setPrice(String.valueOf(getAllGoodsTotalPrice()));
        orderConfirmBean.setVideoId(getVideoId());
        orderConfirmBean.setVideoType(getVideoType());
        orderConfirmBean.setOneActId(getOneTeamActId());
        orderConfirmBean.setSuperTeamType(presenter.getDiscountsAndActivityBean().getSuperTeamType());
        orderConfirmBean.setSuperTeamId(presenter.getDiscountsAndActivityBean().getSuperTeamId());
        // For an opened team (type 1) the size chosen at launch is used; otherwise the size comes
        // from the presenter's last discount bean.
        if (getSuperTeamType() == 1) {
            orderConfirmBean.setSuperTeamCount(getSuperTeamCount());
        } else {
            orderConfirmBean.setSuperTeamCount(presenter.getDiscountsAndActivityBean().getSuperTeamCount());
        }
        if (!EmptyUtils.isEmpty(chooseCoupon)) {
            orderConfirmBean.setCouponId(chooseCoupon.getCouponId());
        }
        // Every current adapter row is sent, including exchange and suggested rows added on this
        // page; goods type is again reduced to "exchange" or "".
        for (int i = 0; i < orderAdapter.getData().size(); i++) {
            ReqOrderConfirmBean.GoodsListBeanX bean = new ReqOrderConfirmBean.GoodsListBeanX(orderAdapter.getData().get(i).getGoodsId(), orderAdapter.getData().get(i).getGoodsName()
                    , String.valueOf(orderAdapter.getData().get(i).getCount()), orderAdapter.getData().get(i).getPic(),
                    "exchange".equals(orderAdapter.getData().get(i).getGoodsType()) ? orderAdapter.getData().get(i).getGoodsType() : "",
                    orderAdapter.getData().get(i).getMainGoodsId(), orderAdapter.getData().get(i).getSpecTitle(),
                    orderAdapter.getData().get(i).getGoodsAccessEntrance(), orderAdapter.getData().get(i).isSuperTeamGoodsFlag(),
                    orderAdapter.getData().get(i).isOneTeamGoodsFlag(), orderAdapter.getData().get(i).getDrdType(), orderAdapter.getData().get(i).isStockFlag());
            goodsList.add(bean);
        }
        orderConfirmBean.setGoodsList(goodsList);
        presenter.orderConfirm(orderConfirmBean);
    }

    /**
     * 绑定数据到UI
     *
     * @param addressBean
     */
    @Override
    public void bindDefalutAddressToUI(AddressBean addressBean) {
        // A non-null address is copied into the receiver fields, shown, and pushed into the
        // postage bean, and the submit button is enabled. Postage and discount requests follow,
        // with the coupon choice cleared.
        if (addressBean != null) {
            llAddressInfo.setVisibility(View.VISIBLE);
            name = addressBean.getReceiveName();
            phone = addressBean.getReceivePhone();
            province = addressBean.getProvince();
            city = addressBean.getCity();
            area = addressBean.getArea();
            zzSendFlag = addressBean.isZzSendFlag();
            houseNumber = addressBean.getAddress();
            tvEmptyAddress.setVisibility(View.GONE);//设置无地址显示背景
            btnSubmitOrder.setEnabled(true);
            tvReceiverName.setText(name + " " + phone);
            tvTopAddressInfo.setText(name + "   " + phone);
            // Removes every literal "null" substring from the stored address text before display,
            // for example "null12号" becomes "12号".
            tvReceiverAddress.setText(houseNumber.replace("null", ""));
            calculatePostFeeBean.setAddressId(addressBean.getAddressId());
            calculatePostFeeBean.setProvince(addressBean.getProvince());
            calculatePostFeeBean.setCity(addressBean.getCity());
            calculatePostFeeBean.setArea(addressBean.getArea());
            calculatePostFeeBean.setZzSendFlag(addressBean.isZzSendFlag());
            // Postage uses the current adapter total and the coupon chosen so far; the coupon is
            // cleared only afterwards, for the discount request.
            presenter.calculatePostFee(calculatePostFeeBean, getAllGoodsTotalPrice(), chooseCoupon);
            List<ReqDiscountsGoodsInfoBean.DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < orderAdapter.getData().size(); i++) {
                ReqDiscountsGoodsInfoBean.DataBean data = new ReqDiscountsGoodsInfoBean.DataBean();
                data.setAmount(orderAdapter.getData().get(i).getCount() + "");
                data.setGoodsId(orderAdapter.getData().get(i).getGoodsId());
                data.setPrice(orderAdapter.getData().get(i).getPrice() + "");
                data.setMainGoodsId(orderAdapter.getData().get(i).getMainGoodsId());
                data.setCommission1Rate(orderAdapter.getData().get(i).getCommission1Rate());
                data.setOneTeamGoodsFlag(orderAdapter.getData().get(i).isOneTeamGoodsFlag());
                data.setGoodsType("exchange".equals(orderAdapter.getData().get(i).getGoodsType()) ? "exchange" : "");
                data.setSuperTeamGoodsFlag(orderAdapter.getData().get(i).isSuperTeamGoodsFlag());
                data.setStockFlag(orderAdapter.getData().get(i).isStockFlag());
                data.setGoodsAccessEntrance(orderAdapter.getData().get(i).getGoodsAccessEntrance());
                dataBeans.add(data);
            }
            ReqDiscountsGoodsInfoBean reqBeans = new ReqDiscountsGoodsInfoBean(false, dataBeans, getSuperTeamType(),
                    getSuperTeamCount(), true, province, city);
            chooseCoupon = null;
            presenter.getDiscountAndActivity(reqBeans, chooseCoupon);
        } else {
            // With no address, only the placeholders change; the receiver fields, postage bean and
            // submit button keep whatever state they had.
            tvEmptyAddress.setVisibility(View.VISIBLE);//设置无地址显示背景
            llAddressInfo.setVisibility(View.GONE);
            tvTopAddressInfo.setText("请添加您的收货地址");
            tvEmptyAddress.setText("请添加您的收货地址");
        }

    }

    /**
     * 获取商品优惠、活动、改变运费后的金额
     *
     * @param activityName
     * @param concessGoodsAmount
     * @param defaultConcess
     * @param postFee
     * @param couponSize
     * @param couponAmount
     * @param totalDiscountAmount
     * @param superTeamDiscountPrice
     * @param payAmount
     * @param pointsReductionFee
     * @param goodsDiscountAmount
     * @param pointsReductionStr
     * @param reductionDesc
     */
    @Override
    public void bindCalculateAmountToUI(String activityName, double concessGoodsAmount, double defaultConcess, double postFee,
                                        int couponSize, double couponAmount, double totalDiscountAmount, double superTeamDiscountPrice,
                                        double payAmount, double pointsReductionFee, double goodsDiscountAmount, String pointsReductionStr, String reductionDesc) {
        // Each row follows the same pattern: a positive amount is shown as "-¥x" in dark text with
        // a 0.5 stroke, otherwise a grey placeholder with no stroke. The points row is only
        // updated when a description string is given and is never hidden here. The time-limit row
        // is only ever made visible here, never hidden. Amounts are turned into text directly, so
        // 10 shows as "10.0".
        if (!EmptyUtils.isEmpty(pointsReductionStr)) {
            llPointsReduction.setVisibility(View.VISIBLE);
            tvPointsReduction.setText(pointsReductionStr);
            if (pointsReductionFee > 0.00) {
                tvPointsReduction.setStrokeWidth(0.5f);
                tvPointsReduction.setTextColor(getResources().getColor(R.color.color333333));
            } else {
                tvPointsReduction.setStrokeWidth(0);
                tvPointsReduction.setTextColor(getResources().getColor(R.color.color999999));
            }
        }
        //限时折扣
        if (goodsDiscountAmount > 0.00) {
            llTimeLimitDiscount.setVisibility(View.VISIBLE);
            tvTimeLimitAmount.setText("-￥" + goodsDiscountAmount);
            tvTimeLimitAmount.setStrokeWidth(0.5f);
            tvTimeLimitAmount.setTextColor(getResources().getColor(R.color.color333333));
        }
        //快递费用
        if (postFee > 0) {
            tvDistribution.setText("运费" + postFee + "元");
            tvDistribution.setStrokeWidth(0.5f);
            tvDistribution.setTextColor(getResources().getColor(R.color.color333333));
        } else {
            tvDistribution.setText("卖家承担");
            tvDistribution.setStrokeWidth(0);
            tvDistribution.setTextColor(getResources().getColor(R.color.color999999));
        }

        //商品优惠
        if (concessGoodsAmount > 0) {
            if (!TextUtils.isEmpty(activityName)) {
                tvActivityName.setText(activityName);
            }
            tvConcessionsAmount.setText("-¥" + concessGoodsAmount);
            tvConcessionsAmount.setStrokeWidth(0.5f);
            tvConcessionsAmount.setTextColor(getResources().getColor(R.color.color333333));
        } else {
            tvConcessionsAmount.setText("暂无优惠");
            tvConcessionsAmount.setStrokeWidth(0);
            tvConcessionsAmount.setTextColor(getResources().getColor(R.color.color999999));
        }
        //优惠券
        if (couponAmount > 0) {
            tvCouponAmount.setText("-¥" + couponAmount);
            tvCouponAmount.setStrokeWidth(0.5f);
            tvCouponAmount.setTextColor(getResources().getColor(R.color.color333333));
        } else if (couponSize > 0) {
            tvCouponAmount.setText(couponSize + "张优惠券");
            tvCouponAmount.setStrokeWidth(0.5f);
            tvCouponAmount.setTextColor(getResources().getColor(R.color.d42129));
        } else {
            tvCouponAmount.setText("暂无优惠券");
            tvCouponAmount.setStrokeWidth(0);
            tvCouponAmount.setTextColor(getResources().getColor(R.color.color999999));
        }


        if (defaultConcess > 0.00) {
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountAmount.setStrokeWidth(0.5f);
            tvDiscountAmount.setTextColor(getResources().getColor(R.color.color333333));
            tvDiscountAmount.setText("-¥" + defaultConcess);
        } else {
            llDiscount.setVisibility(View.GONE);
        }

        if (superTeamDiscountPrice > 0.00) {
            llSuperGroup.setVisibility(View.VISIBLE);
            tvSuperGroupDiscoutPrice.setStrokeWidth(0.5f);
            tvSuperGroupDiscoutPrice.setTextColor(getResources().getColor(R.color.color333333));
            tvSuperGroupDiscoutPrice.setText("-¥" + superTeamDiscountPrice);
        } else {
            llSuperGroup.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reductionDesc)) {
            llDeliveryDesc.setVisibility(View.VISIBLE);
            tvDeliveryDesc.setStrokeWidth(0.5f);
            tvDeliveryDesc.setTextColor(getResources().getColor(R.color.color333333));
            tvDeliveryDesc.setText(reductionDesc);
        } else {
            llDeliveryDesc.setVisibility(View.GONE);
        }
        // Sets the activity label unconditionally, so it ends up as activityName even when that is
        // empty or concessGoodsAmount is zero.
        tvActivityName.setText(activityName);
        // Both totals are formatted through DoubleArith.DF; the pay amount fills both the bottom
        // total and tvTotalAmount.
        tvTotalDiscountAmount.setText("优惠¥ " + DoubleArith.DF(totalDiscountAmount));
        tvTotalMoney.setText("¥" + DoubleArith.DF(payAmount));
        tvTotalAmount.setText(DoubleArith.DF(payAmount));
    }

    /**
     * 下单成功跳转支付
     */
    @Override
    public void orderConfirmSuccess(OrderConfirmBean orderConfirmBean) {
        //去支付的时候清除购物车中已购商品
        if (getGoodsListBean().get(0).getCartId() != null) {
            List<String> carIds = new ArrayList<>();
            for (int i = 0; i < getGoodsListBean().size(); i++) {
                carIds.add(getGoodsListBean().get(i).getCartId());
            }
            presenter.deleteGoodsFromShoppingCart(carIds);
        }
        // With no short-stock goods, the cashier opens with the order id and the price as text;
        // 900000L and false are passed as they stand, and this page finishes. Otherwise the stock
        // popup opens, can only be closed through its own controls, and the page stays.
        if (EmptyUtils.isEmpty(orderConfirmBean.getNotEnoughGoodsIds())) {
            CashierDeskActivity.jumpCashierDeskActivity(OrderConfirmActivity.this,
                    orderConfirmBean.getOrderId(), String.valueOf(orderConfirmBean.getPrice()),
                    900000L, false, orderConfirmBean.getDrdRemindType());
            finish();
        } else {
            SubmitOrderStockOverPopupWindow submitOrderStockOverPopupWindow = new SubmitOrderStockOverPopupWindow(OrderConfirmActivity.this, orderConfirmBean);
            new XPopup.Builder(OrderConfirmActivity.this).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).
                    asCustom(submitOrderStockOverPopupWindow).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The compact address bar fades in when scrolling down past 90 dp and fades out when
        // scrolling back up above it, and only when no fade is running. If the threshold comes out
        // as 270 px, a move from 250 to 300 shows the bar, and a move from 300 to 250 hides it.
        if (scrollY > oldScrollY && scrollY > DisplayUtils.dip2px(this, 90) && !isAnima && View.GONE == llTopAddress.getVisibility()) {
            showMaskAddress(llTopAddress);
        } else if (scrollY < oldScrollY && scrollY < DisplayUtils.dip2px(this, 90) && !isAnima && llTopAddress.getVisibility() == View.VISIBLE) {
            hideMaskAddress(llTopAddress);
        }
    }

    private void hideMaskAddress(final LinearLayout maskAddressLayout) {
        // Fades from full opacity to transparent over 300 ms. The view is set to GONE only when
        // the fade ends; hiding it at the start would cut the fade short.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnima = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnima = false;
                maskAddressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Attaching the animation to the view and starting it makes it run as the view draws, and
        // the listener keeps isAnima true for its whole length.
        maskAddressLayout.setAnimation(animation);
        animation.start();
    }

    private void showMaskAddress(final LinearLayout maskAddressLayout) {
        // The reverse fade: the bar is made VISIBLE when the animation starts, since a GONE view
        // would not draw the fade-in.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnima = true;
                maskAddressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnima = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskAddressLayout.setAnimation(animation);
        animation.start();
    }

}
