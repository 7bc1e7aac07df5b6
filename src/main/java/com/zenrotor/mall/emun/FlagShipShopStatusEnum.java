/*
 * Maps the store status string on a MineShopInfoBean to what the flagship shop entry displays:
 * whether the apply button shows, the title text and the status line. Each constant pairs a status
 * value with a description, a title (possibly a "%s" pattern for the store name), a status line
 * and the button flag. Each of the three static helpers compares bean.getStoreStatus() with the
 * constants' status strings, checking special cases first and scanning values() as a fallback. A
 * null status, or one that matches no constant, yields false or an empty string.
 */
package com.zenrotor.mall.emun;

import com.zenrotor.mall.module.main.entity.MineShopInfoBean;
import com.zenrotor.mall.utils.DateUtils;

public enum FlagShipShopStatusEnum {

    NONE("none","没有店铺并且没有申请资格","开设旗舰店铺","成为旗舰店主",false),
    NOT_APPLY("notApply","没有店铺申请资格，未达标","开设旗舰店铺","成为旗舰店主",true),
    TO_APPLY("toApply","可申请","开设旗舰店铺","成为旗舰店主",true),
    APPLYING("applying","申请中","开设旗舰店铺","店铺申请审核中...",false),
    /**
     * The "%s" titles are String.format patterns for the store name, and the "xx" status lines of
     * CONFIRMED and STARTED are never returned, because getShopStatusDesc builds its own text for
     * those two statuses.
     */
    CONFIRMED("confirmed","申请通过","%s","店铺将在xx天后开启",false),
    STARTED("started","店铺开启","%s","店铺将在xx天后关闭",true),
    CLOSED("closed","店铺关闭","开设旗舰店铺","成为旗舰店主",true),
    /**
     * Lookups match the first argument, not the constant name, so CLOSE_APPLY is found through
     * "closedApply".
     */
    CLOSE_APPLY("closedApply","店铺关闭,可重新申请","开设旗舰店铺","成为旗舰店主",true),
    REJECT("reject","店铺申请被拒绝","%s","您的开店申请被驳回",true),
    BLACK("black","店铺黑名单","%s","",false),
    MAINTENACE("maintenance","店铺维护中","","店铺维护中，预计早上6点完成维护",false);

    private String status;//审核状态
    private String desc; //审核描述
    private String shopName;
    private String statusDesc;
    private boolean applyButtonVisiable;//是否显示申请按钮

    /**
     * Returns the flag of the first constant whose status equals the bean's status; a null or
     * unknown status matches nothing and gives false.
     */
    public static boolean getApplyButtonVisiable(MineShopInfoBean bean){
        for (FlagShipShopStatusEnum flagShipShopStatusEnum : FlagShipShopStatusEnum.values()) {
            if (flagShipShopStatusEnum.getStatus().equals(bean.getStoreStatus())){
                return flagShipShopStatusEnum.isApplyButtonVisiable();
            }
        }
        return false;
    }

    public static String getShopNameStr(MineShopInfoBean bean){
        String shopName = "";
        // These statuses always get the fixed title, while REJECT and MAINTENACE fall through with
        // the empty string.
        if (NONE.status.equals(bean.getStoreStatus()) || NOT_APPLY.status.equals(bean.getStoreStatus()) || TO_APPLY.status.equals(bean.getStoreStatus())
        || CLOSE_APPLY.status.equals(bean.getStoreStatus()) || CLOSED.status.equals(bean.getStoreStatus())){
            shopName = "开设旗舰店铺";
        }else if (APPLYING.status.equals(bean.getStoreStatus())){
            shopName = "开设旗舰店铺";
        }else if (REJECT.status.equals(bean.getStoreStatus())){
            // 被驳回时不显示店铺名
        }else if (MAINTENACE.status.equals(bean.getStoreStatus())){
            // 维护中不显示店铺名
        }else {
            // Reached only for CONFIRMED, STARTED, BLACK and unknown values; for example, a store
            // named A under STARTED formats "%s" into A, and an unknown status keeps the empty
            // string.
            for (FlagShipShopStatusEnum flagShipShopStatusEnum : FlagShipShopStatusEnum.values()) {
                if (flagShipShopStatusEnum.getStatus().equals(bean.getStoreStatus())){
                    shopName = String.format(flagShipShopStatusEnum.getShopName(),bean.getStoreName());
                    break;
                }
            }
        }
        return shopName;
    }

    public static String getShopStatusDesc(MineShopInfoBean bean){
        String statusDesc = "";
        if (NONE.status.equals(bean.getStoreStatus()) || NOT_APPLY.status.equals(bean.getStoreStatus()) || TO_APPLY.status.equals(bean.getStoreStatus())){
            statusDesc = "成为旗舰店主";
        }else if(CONFIRMED.status.equals(bean.getStoreStatus())){
            // CONFIRMED shows the start date from getStartTime(), formatted as year-month-day, in
            // place of the constant's text.
            statusDesc = "店铺将在"+ DateUtils.convertToString(bean.getStartTime(),"yyyy-MM-dd") + "开启";
        }else if(STARTED.status.equals(bean.getStoreStatus())){
            // STARTED passes getEndTime() minus getCountDown() as the remaining milliseconds.
            statusDesc = getShopCloseDesc(bean.getEndTime() - bean.getCountDown());
        }else {
            // Other statuses, such as APPLYING, REJECT or CLOSED, return the constant's own status
            // line.
            for (FlagShipShopStatusEnum flagShipShopStatusEnum : FlagShipShopStatusEnum.values()) {
                if (flagShipShopStatusEnum.getStatus().equals(bean.getStoreStatus())){
                    statusDesc = flagShipShopStatusEnum.getStatusDesc();
                    break;
                }
            }
        }
        return statusDesc;
    }

    /**
     * Rounds the remaining milliseconds up to whole days, hours or minutes; more than 7 days gives
     * an empty string, and the largest threshold, 604,800,000, still fits in an int. For example,
     * 90,000,000 ms exceeds one day (86,400,000) and divides to 1 with a remainder, so it shows 2
     * days, while exactly 172,800,000 also shows 2 days.
     */
    private static String getShopCloseDesc(long countDownMillis){
        if (countDownMillis > 1000 * 60 * 60 * 24 * 7){
            return "";
        }else if (countDownMillis <= 1000 * 60 * 60 * 24 * 7 && countDownMillis > 1000 * 60 * 60 * 24){
            if (countDownMillis % (1000 * 60 * 60 * 24) == 0){
                return "店铺将在" + countDownMillis / (1000 * 60 * 60 * 24) + "天后关闭";
            }else {
                return "店铺将在" + (countDownMillis / (1000 * 60 * 60 * 24) + 1) + "天后关闭";
            }
        }else if (countDownMillis <= 1000 * 60 * 60 * 24 && countDownMillis > 1000 * 60 * 60){
            if (countDownMillis % (1000 * 60 * 60) == 0){
                return "店铺将在" + countDownMillis / (1000 * 60 * 60) + "小时后关闭";
            }else {
                return "店铺将在" + (countDownMillis / (1000 * 60 * 60) + 1) + "小时后关闭";
            }
        }else if (countDownMillis <= 1000 * 60 * 60 && countDownMillis > 1000 * 60){
            if (countDownMillis % (1000 * 60) == 0){
                return "店铺将在" + countDownMillis / (1000 * 60) + "分钟后关闭";
            }else {
                return "店铺将在" + (countDownMillis / (1000 * 60) + 1) + "分钟后关闭";
            }
        }else if (countDownMillis <= 1000 * 60 && countDownMillis > 1000){
            // Anything above one second and up to one minute is reported as one minute; 1,000 ms
            // or less, including zero and negatives, gives the closing-soon text.
            return "店铺将在1分钟后关闭";
        }else {
            return "店铺即将关闭";
        }
    }

    FlagShipShopStatusEnum(String status,String desc,String shopName,String statusDesc,boolean applyButtonVisiable){
        this.status = status;
        this.desc = desc;
        this.shopName = shopName;
        this.statusDesc = statusDesc;
        this.applyButtonVisiable = applyButtonVisiable;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters change the shared enum constant, so every later lookup in the process sees the
     * change.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public boolean isApplyButtonVisiable() {
        return applyButtonVisiable;
    }

    public void setApplyButtonVisiable(boolean applyButtonVisiable) {
        this.applyButtonVisiable = applyButtonVisiable;
    }
}
