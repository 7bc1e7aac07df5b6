/*
 * Carries the price, quantity, discount, points, super-team and promotion-list figures for one
 * order as a mutable Serializable bean. Nothing here computes or checks a value: each setter
 * stores what it is given, and each getter returns it. Fields left unset keep Java defaults: 0 for
 * numbers, false for the flag, and null for the String, Integer, member and list fields.
 */
package com.zenrotor.mall.module.order.entity;

import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.view.entity.MineCouponBean;

import java.io.Serializable;
import java.util.List;

public class DiscountsAndActivityBean implements Serializable {
    /**
     * Money is held as binary double, so sums can carry tiny errors (0.1 + 0.2 gives
     * 0.30000000000000004); round before showing or comparing amounts.
     */
    private double price;
    private int amount;
    private double discountPrice;
    private double commission;
    private boolean pointsReductionFlag; //积分兑换
    private double pointsReductionFee;  //积分金额兑换
    private String activityName; //活动名称
    private String goodsId; //产品id
    /**
     * Boxed Integer, so it stays null until set; unboxing it into an int, for example to pass as
     * ReqDiscountsGoodsInfoBean's int superTeamType, throws NullPointerException when null.
     */
    private Integer superTeamType; //超级团购的标识
    private GoodsDetailsBean.MemberWithSuperTeamBean memberWithSuperTeam;//成为超级组队弹窗
    private double goodsDiscountFee;//产品优惠总金额
    /**
     * The three lists are null until their setters run, so readers must check before iterating; an
     * empty list and a missing list are different states here.
     */
    private List<MineCouponBean> validCouponList;  //优惠券
    private List<RedeptionGoodsBean> exchangeGoodsList;  //兑换的
    private List<HomeGoodsBean.GoodsBean> matchGoodsList; //搭配购
    /**
     * No link is kept between totals and unit values: with price 10 and amount 3, totalPrice still
     * reads 0 until setTotalPrice is called.
     */
    private int orderPoints;
    private double totalPrice;
    private int totalCount;

    /**
     * The super-team id, count and discount are set independently of superTeamType, so any mix of
     * them can be present.
     */
    private String superTeamId;
    private int superTeamCount;
    private double superTeamDiscountPrice;

    public boolean isPointsReductionFlag() {
        return pointsReductionFlag;
    }

    public void setPointsReductionFlag(boolean pointsReductionFlag) {
        this.pointsReductionFlag = pointsReductionFlag;
    }

    public double getPointsReductionFee() {
        return pointsReductionFee;
    }

    public void setPointsReductionFee(double pointsReductionFee) {
        this.pointsReductionFee = pointsReductionFee;
    }

    public double getGoodsDiscountFee() {
        return goodsDiscountFee;
    }

    public void setGoodsDiscountFee(double goodsDiscountFee) {
        this.goodsDiscountFee = goodsDiscountFee;
    }

    public GoodsDetailsBean.MemberWithSuperTeamBean getMemberWithSuperTeam() {
        return memberWithSuperTeam;
    }

    public void setMemberWithSuperTeam(GoodsDetailsBean.MemberWithSuperTeamBean memberWithSuperTeam) {
        this.memberWithSuperTeam = memberWithSuperTeam;
    }

    /**
     * Returns the boxed value, which may be null; compare with equals or check for null before
     * unboxing.
     */
    public Integer getSuperTeamType() {
        return superTeamType;
    }

    public void setSuperTeamType(Integer superTeamType) {
        this.superTeamType = superTeamType;
    }

    public List<HomeGoodsBean.GoodsBean> getMatchGoodsList() {
        return matchGoodsList;
    }

    public void setMatchGoodsList(List<HomeGoodsBean.GoodsBean> matchGoodsList) {
        this.matchGoodsList = matchGoodsList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Returns the same list object the bean holds, so adding or removing items through it changes
     * this bean's state too.
     */
    public List<MineCouponBean> getValidCouponList() {
        return validCouponList;
    }

    public void setValidCouponList(List<MineCouponBean> validCouponList) {
        this.validCouponList = validCouponList;
    }

    public List<RedeptionGoodsBean> getExchangeGoodsList() {
        return exchangeGoodsList;
    }

    public void setExchangeGoodsList(List<RedeptionGoodsBean> exchangeGoodsList) {
        this.exchangeGoodsList = exchangeGoodsList;
    }

    public int getOrderPoints() {
        return orderPoints;
    }

    public void setOrderPoints(int orderPoints) {
        this.orderPoints = orderPoints;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSuperTeamId() {
        return superTeamId;
    }

    public void setSuperTeamId(String superTeamId) {
        this.superTeamId = superTeamId;
    }

    public int getSuperTeamCount() {
        return superTeamCount;
    }

    public void setSuperTeamCount(int superTeamCount) {
        this.superTeamCount = superTeamCount;
    }

    public double getSuperTeamDiscountPrice() {
        return superTeamDiscountPrice;
    }

    public void setSuperTeamDiscountPrice(double superTeamDiscountPrice) {
        this.superTeamDiscountPrice = superTeamDiscountPrice;
    }
}
