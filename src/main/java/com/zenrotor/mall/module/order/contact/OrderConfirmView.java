/*
 * Declares the methods an order-confirmation screen implements, on top of those from IKBaseView,
 * to receive the confirmed order, the default address, earned points, redeemable and suggested
 * goods, computed amounts, goods specs and two prompts. It holds no state and fixes no order of
 * calls, and every method returns void.
 */
package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.order.entity.OrderConfirmBean;
import com.zenrotor.mall.module.order.entity.RedeptionGoodsBean;

import java.util.List;

public interface OrderConfirmView extends IKBaseView {
    void orderConfirmSuccess(OrderConfirmBean bean);

    void bindDefalutAddressToUI(AddressBean addressBean);

    void bindOrderIntegralGetDataToUI(int orderPoints);

    void bindRedeptionGoodsDataToUI(List<RedeptionGoodsBean> redeptionGoodsBeanList);

    void bindSuggestedGoodsDataToUI(List<HomeGoodsBean.GoodsBean> suggestedGoodsList);

    /**
     * The thirteen values are positional and nine are double, so swapping two amounts still
     * compiles; callers and implementers must keep this exact order.
     */
    void bindCalculateAmountToUI(String activityName, double concessGoodsAmount, double defaultConcess, double postFee,
                                 int couponSize, double couponAmount, double totalDiscountAmount, double superTeamDiscountPrice,
                                 double payAmount, double pointsReductionFee, double goodsDiscountAmount, String pointsReductionStr, String reductionDesc);

    void getGoodsSpaceSuccess(GoodsSkuBean bean, int goodsNumberLimit, RedeptionGoodsBean redeptionGoodsBean, HomeGoodsBean.GoodsBean mainGoods);

    void showSuggestedMatchDialog(List<HomeGoodsBean.GoodsBean> list);

    void showJoinSuperGroupNotice(GoodsDetailsBean.MemberWithSuperTeamBean memberWithSuperTeam);
}
