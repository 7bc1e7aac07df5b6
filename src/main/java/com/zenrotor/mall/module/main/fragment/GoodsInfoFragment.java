/*
 * Fills the goods-detail info page: price block, name, postage, sales and stock, label grid,
 * first-comment preview, follow icon, delivery address and a swipeable row of related goods. The
 * host pushes data in through the three GoodsInfoDataChangedListenner callbacks after initView has
 * bound the views and built the adapters. Those callbacks store goodsDetailsBean, attentionStatus
 * and addressInfo, and the click handlers later read them. Network calls for subscribing, fetching
 * SKUs and following are answered in callbacks. Each callback checks getActivity() before touching
 * the views, because the fragment may have been detached by then.
 */
package com.zenrotor.mall.module.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.interfaces.GoodsInfoDataChangedListenner;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.activity.GoodsEvaluateActivity;
import com.zenrotor.mall.module.main.adapter.ModelStyleGoodsAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.old.MyUtils.GridSpacingItemDecoration;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.adapter.DerailsAdapter;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.decoration.LinePagerIndicatorDecoration;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.zenrotor.mall.view.popupwindow.picker.AddressPickerPopupWindow;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.luliang.shapeutils.DevShapeUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Holds no data of its own at start and only renders what the listener callbacks deliver. Every
 * view field below is injected by ButterKnife from fragment_goods_info.
 */
public class GoodsInfoFragment extends KBaseFragment implements GoodsInfoDataChangedListenner {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.rcy_goods_lable)
    RecyclerView rcyGoodsLable;
    @BindView(R.id.tv_super_group)
    TextView tvSuperGroupFlag;
    @BindView(R.id.tv_one_team_price)
    TextView tvOneTeamPrice;
    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_one_team_count)
    TextView tvOneTeamCount;
    @BindView(R.id.img_evaluate_user_avator)
    CircleImageView imgEvaluateUserAvator;
    @BindView(R.id.tv_evaluate_user)
    TextView tvEvaluateUser;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.tv_evaluate_count)
    TextView tvEvaluateCount;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.rcv_model_style)
    RecyclerView rcvModelStyle;
    @BindView(R.id.ll_goods_evaluate)
    LinearLayout llGoodsEvaluate;
    @BindView(R.id.ll_one_team_price)
    LinearLayout llOneTeamPrice;
    @BindView(R.id.rl_one_team_count_and_rule)
    RelativeLayout rlOneTeamCountAndRule;
    @BindView(R.id.tv_one_team_rule)
    TextView tvOneTeamRule;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.img_today_arrive)
    ImageView imgTodayArrive;
    @BindView(R.id.ll_evaluate_user)
    LinearLayout llEvaluateUser;
    @BindView(R.id.ll_model_style)
    LinearLayout llModelStyle;
    @BindView(R.id.rl_model_style)
    RelativeLayout rlModelStyle;
    @BindView(R.id.ll_other_brand_price)
    LinearLayout llOtherBrandPrice;
    @BindView(R.id.tv_other_brand_price)
    TextView tvOtherBrandPrice;
    @BindView(R.id.tv_cut_money)
    TextView tvCutMoney;
    @BindView(R.id.tv_coupon_used_price)
    TextView tvCouponUsedPrice;
    @BindView(R.id.ll_sales_price)
    LinearLayout llSalesPrice;


    /**
     * Adapter for the horizontal related-goods row. It is built once in initModelStyleAdapter and
     * refilled by onGoodsInfoDataChanged.
     */
    ModelStyleGoodsAdapter modelStyleGoodsAdapter;

    /**
     * Latest detail payload from onGoodsInfoDataChanged. It stays null until the first call and is
     * set to null again in onDetach. The click handlers rely on it for the goods id, price,
     * comment total and compensateType.
     */
    GoodsDetailsBean.GoodsDetailResultBean goodsDetailsBean;

    /**
     * Adapter for the four-column label grid. It is nulled in onDetach.
     */
    DerailsAdapter derailsAdapter;

    /**
     * Local copy of the follow state. It is reset from isFocusGoods on every data change and
     * flipped only after a successful follow request. onClick uses it to decide whether to send a
     * follow or a cancel request.
     */
    private boolean attentionStatus = false;
    /**
     * Last address from onGoodsDrdInfoDataChanged; it may be null. The address picker opens on its
     * id, or on "" when it is null.
     */
    AddressBean addressInfo;

    /**
     * Builds the adapters, layout managers and rounded backgrounds. It must run before any data
     * callback, because those callbacks call setNewData on both adapters.
     */
    @Override
    protected void initView() {
        derailsAdapter = new DerailsAdapter();

        // The span count of 4 matches the GridLayoutManager below, so each label cell gets
        // consistent spacing.
        rcyGoodsLable.addItemDecoration(new GridSpacingItemDecoration(4, 0, false));//每个商品的间隔
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcyGoodsLable.setHasFixedSize(true);
        // Nested scrolling is off, so the label grid does not take scroll gestures and the
        // surrounding page scrolls it as a whole.
        rcyGoodsLable.setNestedScrollingEnabled(false);
        rcyGoodsLable.setLayoutManager(manager);
        rcyGoodsLable.setAdapter(derailsAdapter);

        ShapeUtils.shapeFilletStroke(tvSuperGroupFlag, R.color.colorfff6f7, 1, R.color.coloreb6f82);

        ShapeUtils.shapeFillet(rlOneTeamCountAndRule, 6, R.color.colorfff3f3);

        ShapeUtils.shapeFilletStroke(llOtherBrandPrice,5, R.color.white,1, R.color.d42129);

        ShapeUtils.shapeFillet(tvCutMoney,5,R.color.d42129);

        // Only the top-right and bottom-left corners are rounded on the rule label.
        DevShapeUtils.shape(GradientDrawable.RECTANGLE)
                .trRadius(6)
                .blRadius(6)
                .solid(R.color.coloreb6f82)
                .into(tvOneTeamRule);

        ShapeUtils.shapeGradientFFDDE22Radiu10(rlModelStyle);

        ShapeUtils.shapeFillet(tvCouponUsedPrice,13, R.color.d42129);

        initModelStyleAdapter();

    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up the related-goods row as a horizontal pager with an indicator, and wires item taps
     * and the add-to-cart button.
     */
    private void initModelStyleAdapter() {
        modelStyleGoodsAdapter = new ModelStyleGoodsAdapter();
        LinearLayoutManager modelLlm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcvModelStyle.setLayoutManager(modelLlm);
        rcvModelStyle.setAdapter(modelStyleGoodsAdapter);

        // PagerSnapHelper makes each swipe settle on a single item instead of free scrolling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rcvModelStyle);
        rcvModelStyle.addItemDecoration(new LinePagerIndicatorDecoration());

        modelStyleGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, an item whose goods type is "model", or an item with inventory of 0
                // or less is ignored. Only a sellable item opens a page.
                HomeGoodsBean.GoodsBean goodsBean = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                if (goodsBean == null) {
                    return;
                }
                if ("model".equals(goodsBean.getGoodsType()) || goodsBean.getInventoryAmount() <= 0) {
                    return;
                }
                // Opens the details page for the tapped goods with source code 17. It then
                // finishes the hosting activity, so the new page replaces the current one instead
                // of stacking on it.
                GoodsDetailsActivity.jumpGoodsDetailsActivity(getActivity(), goodsBean.getGoodsId(), 17);
                getActivity().finish();
            }
        });

        modelStyleGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_add_carts child is handled; taps on other children fall through
                // silently.
                if (view.getId() == R.id.tv_add_carts) {
                    HomeGoodsBean.GoodsBean goodsBean = (HomeGoodsBean.GoodsBean) adapter.getItem(position);
                    if (goodsBean == null) {
                        return;
                    }

                    // An anonymous user is sent to login without clearing stored preferences,
                    // unlike goToLogin.
                    if (!BQJSPUtils.isLogin(getActivity())) {
                        LoginManager.jumpLoginPage(getContext());
                        return;
                    }
                    // The clicked view already is tv_add_carts, so findViewById returns the view
                    // itself.
                    TextView tvAddCart = view.findViewById(R.id.tv_add_carts);
                    // The action is chosen by the button's current text. "加入购物车" opens the SKU
                    // chooser, and "想要" subscribes. Any other text, such as "已想要" written after a
                    // successful subscription, does nothing, so a second tap cannot subscribe
                    // again.
                    if (!"加入购物车".equals(tvAddCart.getText())) {
                        if ("想要".equals(tvAddCart.getText())) {

                            goodsSubcribe(goodsBean.getGoodsId(), goodsBean.getName(), tvAddCart);

                        }
                    } else {
                        // Action 1 and the item's price, stock and name are passed on into the
                        // ChooseSpeceBean built after the SKU request.
                        getSkuAndAddCarts(goodsBean.getPic(), goodsBean.getPrice(), goodsBean.getGoodsId(), 1,
                                goodsBean.getInventoryAmount(), goodsBean.getName());
                    }
                }
            }
        });
    }


    /**
     * Subscribes to the goods. On response code 0 it restyles the same button and relabels it
     * "已想要". The new label is what stops the child click handler from subscribing again. Any other
     * code leaves the button unchanged, so the user can retry.
     */
    private void goodsSubcribe(String goodsId, String name, TextView tvAddCarts) {
        ModuleMainApiManager.goodsSubcribe(goodsId, name, new DialogCallback<BQJResponse<Object>>(getActivity()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                // The response may arrive after the fragment has left its activity. Touching
                // resources then would fail, so it returns early.
                if (GoodsInfoFragment.this.getActivity() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ToastUtils.showShortToast(GoodsInfoFragment.this.getActivity(), "订阅成功");

                    ShapeUtils.shapeRadiu10Eb6f82(tvAddCarts);
                    tvAddCarts.setText("已想要");
                    tvAddCarts.setTextColor(GoodsInfoFragment.this.getActivity().getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Fetches the SKU list for the current member. The dialog opens only when the body has code 0
     * and status 200; any other answer is dropped without feedback.
     */
    private void getSkuAndAddCarts(String pic, double price, String goodsId, int action, int InventoryAmount, String name) {

        ModuleMainApiManager.goodsSku(goodsId, BQJSPUtils.getMemberId(getActivity()), new JsonCallback<BQJResponse<GoodsSkuBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                if (response.body().getCode() != 0 || response.body().getStatus() != 200) {
                    return;
                }
                if (GoodsInfoFragment.this.getActivity()==null){
                    return;
                }
                // Price is sent as its String.valueOf form, and 17 marks the source, matching the
                // code used when opening details.
                ChooseSpeceBean chooseSpeceBean = new ChooseSpeceBean(action, goodsId, String.valueOf(price), pic, InventoryAmount, name,
                        response.body().getData(), 17);

                MutilSkuChooseDialog skuChooseDialog = new MutilSkuChooseDialog(GoodsInfoFragment.this.getActivity(), chooseSpeceBean);
                // The popup does not move for the keyboard, focus its EditText or open the soft
                // keyboard. The chooser therefore opens without the keyboard covering it.
                new XPopup.Builder(GoodsInfoFragment.this.getActivity()).moveUpToKeyboard(false)
                        .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                        .autoOpenSoftInput(false)
                        .asCustom(skuChooseDialog)
                        .show();

            }
        });


    }

    /**
     * With isCancle true it removes the follow, otherwise it adds one. Only a response code of 0
     * updates attentionStatus and the icon. After a failure the state is unchanged, so the next
     * tap sends the same request again.
     */
    public void goodsAttention(boolean isCancle, String goodsId, String price) {
        ModuleUserApi.goodsAttention(BQJSPUtils.getMemberId(getActivity()),
                goodsId, price, isCancle, new JsonCallback<BQJResponse<Object>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BQJResponse<Object>> response) {
                        if (GoodsInfoFragment.this.getActivity() == null) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            if (isCancle) {
                                attentionStateChanged(false);
                                ToastUtils.showShortToast(GoodsInfoFragment.this.getActivity(), "取消成功");
                            } else {
                                attentionStateChanged(true);
                                ToastUtils.showShortToast(GoodsInfoFragment.this.getActivity(), "关注成功");
                            }
                        }
                    }
                });
    }

    /**
     * Stores the state and swaps between the followed and unfollowed icons. The same mapping is
     * repeated inline in onGoodsInfoDataChanged.
     */
    public void attentionStateChanged(boolean attentionState) {
        attentionStatus = attentionState;
        if (attentionStatus) {
            imgAttention.setImageResource(R.mipmap.ic_attention);
        } else {
            imgAttention.setImageResource(R.mipmap.ic_un_attention);
        }
    }

    /**
     * Picks one of three price layouts: goodType 18, a non-empty oneTeamActivityId, or the regular
     * layout. It then fills the parts they share. goodsDetailsBean must be non-null, because it is
     * dereferenced at once.
     */
    @Override
    public void onGoodsInfoDataChanged(GoodsDetailsBean.GoodsDetailResultBean goodsDetailsBean, int goodType, String activityType, List<HomeGoodsBean.GoodsBean> modelStyleGoodses) {
        this.goodsDetailsBean = goodsDetailsBean;

        // INVISIBLE rather than GONE keeps the follow area's space, so the layout does not shift
        // for these goods.
        if("previous".equals(goodsDetailsBean.getGoodsStatus())||"off_shift".equals(goodsDetailsBean.getGoodsStatus())||"exchange".equals(goodsDetailsBean.getGoodsType())){
            //预告商品和已下架商品和积分商品没有关注信息
            llAttention.setVisibility(View.INVISIBLE);
        }else{
            llAttention.setVisibility(View.VISIBLE);
        }

        // Only the special price row is shown; the regular price and cost price are hidden.
        if (goodType == 18) {

            llOneTeamPrice.setVisibility(View.VISIBLE);

            llSalesPrice.setVisibility(View.GONE);
            tvCostPrice.setVisibility(View.GONE);
            // The label depends on activityType: "new_enjoy" gets one label, and any other value,
            // null included, gets the other. Equal min and max show the single price. Otherwise it
            // shows a range, for example DF(9.9) + "—" + DF(19.9) + "元".
            if (goodsDetailsBean.getMaxPrice() == goodsDetailsBean.getMinPrice()) {
                tvOneTeamPrice.setText((!"new_enjoy".equals(activityType) ? "老客回归价" : "新人价") + DoubleArith.DF(goodsDetailsBean.getPrice()) + "元");
            } else {
                tvOneTeamPrice.setText((!"new_enjoy".equals(activityType) ? "老客回归价" : "新人价")
                        + DoubleArith.DF(goodsDetailsBean.getMinPrice()) + "—" + DoubleArith.DF(goodsDetailsBean.getMaxPrice()) + "元");
            }
            //判断是否需要显示券后价
            if (goodsDetailsBean.getCouponUsedPrice()>0){
                // The coupon price row appears only for a coupon price above 0; 0 or a negative
                // value hides it.
                tvCouponUsedPrice.setVisibility(View.VISIBLE);
                tvCouponUsedPrice.setText("券后价:￥"+DoubleArith.DF(goodsDetailsBean.getCouponUsedPrice())+"起");
            } else {
                tvCouponUsedPrice.setVisibility(View.GONE);
            }
            //判断是否显示其他平台价格
            if (goodsDetailsBean.getMkPrice() > 0 && goodsDetailsBean.getMkPrice()-goodsDetailsBean.getPrice() > 0) {
                // The comparison block needs mkPrice above 0 and above price. The saving is
                // mkPrice − price passed to DoubleArith.round with 1; for example 59.0 − 39.5
                // gives 19.5. An mkPrice equal to price hides the block.
                llOtherBrandPrice.setVisibility(View.VISIBLE);
                tvOtherBrandPrice.setText("其他平台¥"+DoubleArith.round(goodsDetailsBean.getMkPrice(),1));
                tvCutMoney.setText("立省¥"+DoubleArith.round(goodsDetailsBean.getMkPrice()-goodsDetailsBean.getPrice(),1));
            } else {
                llOtherBrandPrice.setVisibility(View.GONE);
            }

            // This branch never shows the group-count and rule box.
            rlOneTeamCountAndRule.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(goodsDetailsBean.getOneTeamActivityId())) {
            //一分团
            llOneTeamPrice.setVisibility(View.VISIBLE);

            // A one-team activity shows its own team price, and uses the max price as the "价值"
            // figure in tvCostPrice.
            llSalesPrice.setVisibility(View.GONE);
            tvOneTeamPrice.setText("开团价" + DoubleArith.DF(goodsDetailsBean.getOneTeamPrice()) + "元");
            tvCostPrice.setText("价值" + DoubleArith.DF(goodsDetailsBean.getMaxPrice()) + "元");

            rlOneTeamCountAndRule.setVisibility(View.VISIBLE);
            // compensateType 1, 2 or 3 choose the text suffix; 3 adds no refund sentence. Any
            // other value leaves tvOneTeamCount with its previous text.
            if (goodsDetailsBean.getCompensateType() == 1) {
                //成团未中奖 原路退款
                tvOneTeamCount.setText(goodsDetailsBean.getOneTeamTeamCount() + "人成团，开团后多分享好友可以提高成团率哦！\n成团未中奖者，原路退款");
            } else if (goodsDetailsBean.getCompensateType() == 2) {
                //成团未中奖 返回等额优惠券
                tvOneTeamCount.setText(goodsDetailsBean.getOneTeamTeamCount() + "人成团，开团后多分享好友可以提高成团率哦！\n成团未中奖者，返回等额优惠券");
            } else if (goodsDetailsBean.getCompensateType() == 3) {
                // 成团未中奖 不做赔偿
                tvOneTeamCount.setText(goodsDetailsBean.getOneTeamTeamCount() + "人成团，开团后多分享好友可以提高成团率哦！");
            }
            //判断是否需要显示券后价
            if (goodsDetailsBean.getCouponUsedPrice()>0){
                tvCouponUsedPrice.setVisibility(View.VISIBLE);
                tvCouponUsedPrice.setText("券后价:￥"+DoubleArith.DF(goodsDetailsBean.getCouponUsedPrice())+"起");
            } else {
                tvCouponUsedPrice.setVisibility(View.GONE);
            }

        } else {


            // Regular goods: the special row and the rule box are hidden, and the plain price row
            // is shown.
            llOneTeamPrice.setVisibility(View.GONE);
            llSalesPrice.setVisibility(View.VISIBLE);

            rlOneTeamCountAndRule.setVisibility(View.GONE);
            if (goodsDetailsBean.getMaxPrice() == goodsDetailsBean.getMinPrice()) {

                // The price is concatenated raw rather than through DF, so Java's double
                // formatting shows; for example 20.0 prints as "20.0".
                tvPrice.setText("" + goodsDetailsBean.getPrice());
            } else {
                tvPrice.setText(goodsDetailsBean.getMinPrice() + "—" + goodsDetailsBean.getMaxPrice());
            }

            //判断是否需要显示券后价
            if (goodsDetailsBean.getCouponUsedPrice()>0){
                tvCouponUsedPrice.setVisibility(View.VISIBLE);
                tvCouponUsedPrice.setText("券后价:￥"+DoubleArith.DF(goodsDetailsBean.getCouponUsedPrice())+"起");
            } else {
                tvCouponUsedPrice.setVisibility(View.GONE);
            }

            if (goodsDetailsBean.getMkPrice() > 0 && goodsDetailsBean.getMkPrice()-goodsDetailsBean.getPrice() > 0) {
                llOtherBrandPrice.setVisibility(View.VISIBLE);
                tvOtherBrandPrice.setText("其他平台¥"+DoubleArith.round(goodsDetailsBean.getMkPrice(),1));
                tvCutMoney.setText("立省¥"+DoubleArith.round(goodsDetailsBean.getMkPrice()-goodsDetailsBean.getPrice(),1));
            } else {
                llOtherBrandPrice.setVisibility(View.GONE);
            }

        }
        // The super-group tag needs all three: superTeamFlag set, goodType other than 12, and no
        // one-team activity.
        if (goodsDetailsBean.isSuperTeamFlag() && goodType != 12 && TextUtils.isEmpty(goodsDetailsBean.getOneTeamActivityId())) {
            //超团标签
            tvSuperGroupFlag.setVisibility(View.VISIBLE);
        } else {
            tvSuperGroupFlag.setVisibility(View.GONE);
        }
        tvGoodsName.setText(goodsDetailsBean.getName());
        tvExpressPrice.setText("快递:" + goodsDetailsBean.getPostFee());

        tvSales.setVisibility(View.VISIBLE);

        // With a one-team activity, sales and stock come from the one-team fields. Negative stock
        // is shown as 0, so -3 prints "库存:0".
        if (!TextUtils.isEmpty(goodsDetailsBean.getOneTeamActivityId())) {
            tvSales.setText("销售:" + goodsDetailsBean.getOneTeamSoldOut());
            tvStock.setText("库存:" + (goodsDetailsBean.getOneTeamInventory() >= 0 ? goodsDetailsBean.getOneTeamInventory() : 0));
        } else {
            tvSales.setText("销售:" + goodsDetailsBean.getSoldOut());
            tvStock.setText("库存:" + (goodsDetailsBean.getInventory() >= 0 ? goodsDetailsBean.getInventory() : 0));
        }

        // The follow state is reset from the server copy on every data change, overriding any
        // earlier local toggle.
        attentionStatus = goodsDetailsBean.isFocusGoods();
        if (attentionStatus) {
            imgAttention.setImageResource(R.mipmap.ic_attention);
        } else {
            imgAttention.setImageResource(R.mipmap.ic_un_attention);
        }

        if (goodsDetailsBean != null && !EmptyUtils.isEmpty(goodsDetailsBean.getGoodsLabel())) {
            derailsAdapter.setNewData(goodsDetailsBean.getGoodsLabel());
            derailsAdapter.notifyDataSetChanged();
        }

        derailsAdapter.setNewData(goodsDetailsBean.getGoodsLabel());
        derailsAdapter.notifyDataSetChanged();

        GoodsDetailsBean.GoodsDetailResultBean.CommentResult mcommentResult = goodsDetailsBean.getCommentResult();
        // A negative comment total is clamped to 0 both in the count label and in this text.
        int commentNum = goodsDetailsBean.getCtotal() < 0 ? 0 : goodsDetailsBean.getCtotal();
        tvEvaluateCount.setText("全部评论(" + commentNum + ")");

        // A non-null comment result shows one comment's avatar, masked nickname and content. Empty
        // content falls back to a fixed phrase, and no comment hides the user row.
        if (mcommentResult != null) {
            llEvaluateUser.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(mcommentResult.getAvatarImgUrl()).into(imgEvaluateUserAvator);
            tvEvaluateUser.setText(CommonUtils.nikeNameIphertext(mcommentResult.getNickName()));
            if (!EmptyUtils.isEmpty(mcommentResult.getContent())) {
                tvEvaluateContent.setText(mcommentResult.getContent());
            } else {
                tvEvaluateContent.setText("此用户赞了这个商品");
            }

        } else {
            llEvaluateUser.setVisibility(View.GONE);
            tvEvaluateContent.setText("暂无评论与回答");
        }
        // The related-goods section shows only for a non-null, non-empty list; both null and empty
        // hide it.
        if (modelStyleGoodses != null && modelStyleGoodses.size() > 0) {
            llModelStyle.setVisibility(View.VISIBLE);
            modelStyleGoodsAdapter.setNewData(modelStyleGoodses);
            modelStyleGoodsAdapter.notifyDataSetChanged();
        } else {
            llModelStyle.setVisibility(View.GONE);
        }

        // A new listener is set on each data change, replacing the previous one. It copies the
        // name as it is shown when the long press happens.
        tvGoodsName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象   第一个参数只是一个标记，随便传入;第二个是需要复制的内容
                ClipData clipData = ClipData.newPlainText("label", tvGoodsName.getText().toString());
                //添加ClipData对象到剪切板中
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShortToast(mContext, "商品名称已复制");
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

    }

    /**
     * today 1 and 2 choose between the two arrival icons, and any other value hides the icon.
     * addressInfo is stored even when null, so the picker then opens with "".
     */
    @Override
    public void onGoodsDrdInfoDataChanged(int today, AddressBean info) {
        addressInfo = info;
        if (today == 1) {
            imgTodayArrive.setVisibility(View.VISIBLE);
            imgTodayArrive.setImageResource(R.mipmap.ic_today_arrive);
        } else if (today == 2) {
            imgTodayArrive.setVisibility(View.VISIBLE);
            imgTodayArrive.setImageResource(R.mipmap.ic_next_day_arrive);
        } else {
            imgTodayArrive.setVisibility(View.GONE);
        }

        if (info != null) {
            llAddressInfo.setVisibility(View.VISIBLE);
            // The address parts are joined in order with no separators, and empty parts are
            // skipped. For example, province "A", an empty city and area "B" give "AB".
            StringBuilder stringBuilder = new StringBuilder();
            if (!EmptyUtils.isEmpty(info.getProvince())) {
                stringBuilder.append(info.getProvince());
            }
            if (!EmptyUtils.isEmpty(info.getCity())) {
                stringBuilder.append(info.getCity());
            }
            if (!EmptyUtils.isEmpty(info.getArea())) {
                stringBuilder.append(info.getArea());
            }
            if (!EmptyUtils.isEmpty(info.getStreet())) {
                stringBuilder.append(info.getStreet());
            }
            if (!EmptyUtils.isEmpty(info.getAddress())) {
                stringBuilder.append(info.getAddress());
            }
            tvAddressInfo.setText(stringBuilder.toString());
        } else {
            llAddressInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGoodsInfoActivityDataChanged(String info) {
        // An empty activity text hides the row instead of showing a blank line.
        if (EmptyUtils.isEmpty(info)) {
            tvActivity.setVisibility(View.GONE);
        } else {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setText(info);
        }
    }

    /**
     * One handler for four views, dispatched by view id.
     */
    @OnClick({R.id.ll_attention, R.id.ll_goods_evaluate,
            R.id.rl_one_team_count_and_rule, R.id.ll_address_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_info:
                //更多地区
                if (!BQJSPUtils.isLogin(getActivity())) {
                    // goToLogin also clears the stored preferences before opening the login page.
                    goToLogin();
                    return;
                }
                // The picker starts from the current address id, or "" when no address has been
                // delivered yet.
                new XPopup.Builder(getActivity())
                        .asCustom(
                                new AddressPickerPopupWindow(getActivity(), addressInfo == null ? "" : addressInfo.getAddressId()))
                        .show();

                break;
            case R.id.ll_attention:
                //关注
                if (goodsDetailsBean != null) {
                    if (!BQJSPUtils.isLogin(getActivity())) {
                        goToLogin();
                        return;
                    }
                    // attentionStatus decides the request: not followed sends a follow, followed
                    // sends a cancel. The price is sent as its String.valueOf text.
                    if (!attentionStatus) {

                        goodsAttention(false, goodsDetailsBean.getGoodsId(), String.valueOf(goodsDetailsBean.getPrice()));
                    } else {
                        goodsAttention(true, goodsDetailsBean.getGoodsId(), String.valueOf(goodsDetailsBean.getPrice()));
                    }
                }
                break;
            case R.id.ll_goods_evaluate:
                //全部评论
                if (EmptyUtils.isEmpty(goodsDetailsBean) || EmptyUtils.isEmpty(goodsDetailsBean.getGoodsId()) || goodsDetailsBean.getCtotal() <= 0) {
                    return;
                }
                GoodsEvaluateActivity.jumpGoodsEvaluateActivity(getActivity(), goodsDetailsBean.getGoodsId());
                break;
            case R.id.rl_one_team_count_and_rule:
                //一分团开团规则
                HashMap<String, Object> parmas = new HashMap<>();
                // Only compensateType is passed to the Flutter rule page; it is read from
                // goodsDetailsBean.
                parmas.put("compensateType", goodsDetailsBean.getCompensateType());
                FlutterBoost.instance().open("flutterroute://mall/activity/one_dollar_group_rule_page", parmas);

                break;
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_info;
    }

    /**
     * No presenter; this fragment calls the API managers directly.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Unregisters from the EventBus default instance, empties and drops the label adapter, and
     * drops the detail payload. After this, click handlers find goodsDetailsBean null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if (derailsAdapter != null) {
            derailsAdapter.getData().clear();
            derailsAdapter = null;
        }

        if (goodsDetailsBean != null) {
            goodsDetailsBean = null;
        }

    }

    /**
     * Calls clear() on the SharedPreferencesHelper instance before opening the login page. This
     * differs from the add-to-cart path, which only opens the login page.
     */
    private void goToLogin() {
        SharedPreferencesHelper.getInstance(getActivity()).clear();
        LoginManager.jumpLoginPage(getActivity());
    }
}
