/*
 * Gathers what the order confirmation page needs: the member's first address, the post fee, the
 * discounts and activities of the chosen goods, the specs of a redemption or matching goods item,
 * the order submission and the cart cleanup. The post fee answer and the discount answer are both
 * kept in fields. Each of them ends by calling calculateAmount, which combines the latest of the
 * two, so the pay amount is recomputed whenever either arrives, in either order. Until the post
 * fee comes, it counts as 0.
 */
package com.zenrotor.mall.module.order.presenter;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.contact.OrderConfirmView;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.order.entity.CalculatePostFeeBean;
import com.zenrotor.mall.module.order.entity.DiscountsAndActivityBean;
import com.zenrotor.mall.module.order.entity.OrderConfirmBean;
import com.zenrotor.mall.module.order.entity.PostFeeBean;
import com.zenrotor.mall.module.order.entity.RedeptionGoodsBean;
import com.zenrotor.mall.module.order.entity.ReqDiscountsGoodsInfoBean;
import com.zenrotor.mall.module.order.entity.ReqOrderConfirmBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the order confirmation page: the default address, the post fee, the discounts and
 * activities of the goods (coupons, redemption and matching goods, points), the amount to pay and
 * the submission. It keeps the last answers, which the page reads back for its explanations.
 */
public class OrderConfirmPresenter extends KBasePresenter<OrderConfirmView> {

    /**
     * Never null, so the page can read it before the first answer arrives.
     */
    private DiscountsAndActivityBean discountsAndActivityBean = new DiscountsAndActivityBean();
    /**
     * Null until the first post fee answer arrives. Until then calculateAmount uses a fee of 0 and
     * an empty delivery note.
     */
    private PostFeeBean postFeeBean;
    /**
     * Replaced by each discounts answer with its valid coupons, or with an empty list. Its size is
     * passed to the view as the number of usable coupons.
     */
    private List<MineCouponBean> mineCouponBeanList = new ArrayList<>();
    /**
     * Replaced by each discounts answer with its matching goods, or with an empty list, so readers
     * never see null.
     */
    private List<HomeGoodsBean.GoodsBean> suggestedMatchGoodsList = new ArrayList<>();
    /**
     * True when the member has no address yet, so the address row opens the add page.
     */
    private boolean defalutAddressEmpty;

    public OrderConfirmPresenter(OrderConfirmView view) {
        super(view);
    }

    @Override
    protected void init() {

    }

    public DiscountsAndActivityBean getDiscountsAndActivityBean() {
        return discountsAndActivityBean;
    }

    public PostFeeBean getPostFeeBean() {
        return postFeeBean;
    }

    public List<MineCouponBean> getMineCouponBeanList() {
        return mineCouponBeanList;
    }

    public List<HomeGoodsBean.GoodsBean> getSuggestedMatchGoodsList() {
        return suggestedMatchGoodsList;
    }

    public int getOrderPoint() {
        return discountsAndActivityBean.getOrderPoints();
    }

    public boolean isDefalutAddressEmpty() {
        return defalutAddressEmpty;
    }

    public void setDefalutAddressEmpty(boolean defalutAddressEmpty) {
        this.defalutAddressEmpty = defalutAddressEmpty;
    }

    /**
     * 获取默认收货地址: the first address of the member's list, or null when there is none.
     */
    public void getDefalutAddress() {
        // The first row of the member's list is taken as the default address. The flag is set
        // before binding, so isDefalutAddressEmpty already matches what the view shows.
        ModuleOrderApi.getOrderAddress(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<BQJListResponse<AddressBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<BQJListResponse<AddressBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() != 0) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    return;
                }
                BQJListResponse<AddressBean> data = response.body().getData();
                if (data == null || EmptyUtils.isEmpty(data.getRows())) {
                    defalutAddressEmpty = true;
                    view.bindDefalutAddressToUI(null);
                } else {
                    defalutAddressEmpty = false;
                    view.bindDefalutAddressToUI(data.getRows().get(0));
                }
            }
        });
    }

    /**
     * 计算运费, then the amount to pay with it.
     */
    public void calculatePostFee(CalculatePostFeeBean bean, double goodsTotalPrice, MineCouponBean coupon) {
        // The fee is stored before calculateAmount runs, because that method reads postFeeBean
        // rather than taking the fee as an argument. On failure the old fee stays and no amount is
        // recomputed.
        ModuleOrderApi.calculatePostFee(bean, new DialogCallback<BQJResponse<PostFeeBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<PostFeeBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    postFeeBean = response.body().getData();
                    calculateAmount(goodsTotalPrice, coupon);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 获取优惠和活动: binds points, redemption and matching goods and the super-team notice, then
     * the amount to pay. The first request of the page (goodsFlag) also offers the matching goods
     * in a dialog unless the member opted out.
     */
    public void getDiscountAndActivity(ReqDiscountsGoodsInfoBean reqBean, MineCouponBean coupon) {
        // The goods total is summed locally before the request is sent, as each price times its
        // amount, both parsed from strings. A value that isn't a number throws
        // NumberFormatException, and then no request goes out. Example: "12.5" × "2" plus "3" ×
        // "1" gives 28.
        double goodsTotalPrice = 0;
        if (reqBean.getList() != null) {
            for (ReqDiscountsGoodsInfoBean.DataBean data : reqBean.getList()) {
                goodsTotalPrice = DoubleArith.add(goodsTotalPrice, DoubleArith.mul(Double.parseDouble(data.getPrice()), Double.parseDouble(data.getAmount())));
            }
        }
        // A final copy is needed because goodsTotalPrice is reassigned in the loop, and the
        // callback can capture only an effectively final value.
        final double total = goodsTotalPrice;
        ModuleOrderApi.getDiscountAndActivity(BQJSPUtils.getMemberId(view.getContext()), reqBean, new JsonCallback<BQJResponse<DiscountsAndActivityBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<DiscountsAndActivityBean>> response) {
                if (view == null) {
                    return;
                }
                // Null data counts as failure too, so discountsAndActivityBean is never replaced
                // by null.
                if (response.body().getCode() != 0 || response.body().getData() == null) {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                    return;
                }
                discountsAndActivityBean = response.body().getData();
                // Both lists are replaced, not merged, so they always follow the latest answer.
                mineCouponBeanList = discountsAndActivityBean.getValidCouponList() == null
                        ? new ArrayList<>() : discountsAndActivityBean.getValidCouponList();
                suggestedMatchGoodsList = discountsAndActivityBean.getMatchGoodsList() == null
                        ? new ArrayList<>() : discountsAndActivityBean.getMatchGoodsList();
                view.bindOrderIntegralGetDataToUI(discountsAndActivityBean.getOrderPoints());
                view.bindRedeptionGoodsDataToUI(discountsAndActivityBean.getExchangeGoodsList());
                view.bindSuggestedGoodsDataToUI(suggestedMatchGoodsList);
                if (discountsAndActivityBean.getMemberWithSuperTeam() != null) {
                    view.showJoinSuperGroupNotice(discountsAndActivityBean.getMemberWithSuperTeam());
                }
                // The dialog needs three conditions: the request is marked with goodsFlag, there
                // is at least one matching goods, and the member's stored setting allows the
                // dialog.
                if (reqBean.isGoodsFlag() && !suggestedMatchGoodsList.isEmpty()
                        && BQJSPUtils.getShowSuggestedMatchDialog(view.getContext())) {
                    view.showSuggestedMatchDialog(suggestedMatchGoodsList);
                }
                // Uses the coupon passed with this request and the stored post fee, which may
                // still be null.
                calculateAmount(total, coupon);
            }
        });
    }

    /**
     * 计算金额: the goods total less the store discount, agent discount, time-limited discount,
     * super-team discount, points deduction and the chosen coupon, plus the post fee; never below
     * 0. Works from the last answers of the post fee and the discounts.
     */
    public void calculateAmount(double goodsTotalPrice, MineCouponBean coupon) {
        // Checked here as well because the method is public and can run outside the callbacks.
        if (view == null) {
            return;
        }
        DiscountsAndActivityBean d = discountsAndActivityBean;
        double postFee = postFeeBean == null ? 0 : postFeeBean.getPostFee();
        double couponAmount = coupon == null ? 0 : coupon.getDiscountPrice();
        // Example: a store discount of 10, an agent commission of 5, a time-limited discount of 0,
        // a super-team discount of 0, points of 3 and a coupon of 20 give totalDiscount 38. With
        // goods of 100 and a post fee of 8, the pay amount is 100 - 38 + 8 = 70. A coupon of 120
        // would give -50, which the max raises to 0.
        double totalDiscount = DoubleArith.add(DoubleArith.add(DoubleArith.add(d.getDiscountPrice(), d.getCommission()),
                DoubleArith.add(d.getGoodsDiscountFee(), d.getSuperTeamDiscountPrice())),
                DoubleArith.add(d.getPointsReductionFee(), couponAmount));
        double payAmount = Math.max(0, DoubleArith.add(DoubleArith.sub(goodsTotalPrice, totalDiscount), postFee));
        // Stays empty when points reduction is off. When it is on, the string is "-¥" plus the
        // formatted fee, or 积分不足 when that fee is 0 or less.
        String pointsReductionStr = "";
        if (d.isPointsReductionFlag()) {
            pointsReductionStr = d.getPointsReductionFee() > 0 ? "-¥" + DoubleArith.DF(d.getPointsReductionFee()) : "积分不足";
        }
        // The coupon count comes from the last discounts answer, not from the coupon passed in.
        view.bindCalculateAmountToUI(d.getActivityName(), d.getDiscountPrice(), d.getCommission(), postFee,
                mineCouponBeanList.size(), couponAmount, totalDiscount, d.getSuperTeamDiscountPrice(),
                payAmount, d.getPointsReductionFee(), d.getGoodsDiscountFee(), pointsReductionStr,
                postFeeBean == null ? "" : postFeeBean.getDeliveryDesc());
    }

    /**
     * 获取换购或搭配商品的规格; exactly one of the two goods is given, and it comes back with the
     * specs so the page opens the spec chooser for it.
     */
    public void getGoodsSspace(RedeptionGoodsBean redeptionGoodsBean, HomeGoodsBean.GoodsBean suggestedMatchGoodsBean, int buttonType) {
        // The redemption goods wins when both goods are given. When both are null, this line
        // throws before any request is sent.
        String mainGoodsId = redeptionGoodsBean != null ? redeptionGoodsBean.getMainGoodsId() : suggestedMatchGoodsBean.getMainGoodsId();
        ModuleMainApiManager.goodsSku(mainGoodsId, BQJSPUtils.getMemberId(view.getContext()), new DialogCallback<BQJResponse<GoodsSkuBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                if (view == null) {
                    return;
                }
                // Success needs both code 0 and status 200. Both goods arguments go back
                // unchanged, so the page knows which item the specs belong to.
                if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                    view.getGoodsSpaceSuccess(response.body().getData(), buttonType, redeptionGoodsBean, suggestedMatchGoodsBean);
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 提交订单
     */
    public void orderConfirm(ReqOrderConfirmBean bean) {
        // Success also needs non-null data, because the view is handed the created order.
        ModuleOrderApi.orderConfirm(bean, new DialogCallback<BQJResponse<OrderConfirmBean>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<OrderConfirmBean>> response) {
                if (view == null) {
                    return;
                }
                if (response.body().getCode() == 0 && response.body().getData() != null) {
                    view.orderConfirmSuccess(response.body().getData());
                } else {
                    ToastUtils.showShortToast(view.getContext(), response.body().getMessage());
                }
            }
        });
    }

    /**
     * 删除购物车中已下单的商品; the answer is not shown.
     */
    public void deleteGoodsFromShoppingCart(List<String> cartIds) {
        // The ids are sent as one comma-joined string. List.toString gives "[a1, b2]", and
        // removing the brackets and spaces leaves "a1,b2". An empty list gives an empty string.
        String idList = cartIds.toString().replace("[", "").replace("]", "").replace(" ", "");
        // Nothing is done with the answer, whether it succeeds or fails.
        ModuleMainApiManager.shoppingCartDelete(BQJSPUtils.getMemberId(view.getContext()), idList, new JsonCallback<BQJResponse<Object>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }
}
