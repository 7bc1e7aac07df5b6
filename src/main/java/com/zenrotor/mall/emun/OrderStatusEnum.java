package com.zenrotor.mall.emun;

import com.zenrotor.mall.utils.EmptyUtils;

//订单状态
public enum OrderStatusEnum {
    /**
     * Per status: list/detail text, the three bottom button labels (empty = hidden), the label of
     * the "more" menu (empty = no menu) and whether an agent sees the receipt button. The labels
     * are the ones the order screens act on: button 1 pay/remind/confirm/evaluate/delete, button
     * 2 logistics/cancel/delete, button 3 add to cart, menu delete/delay receipt. Lookups of an
     * unknown or null status give "" and false.
     */
    PENDING("pending", "待付款", "付款", "取消订单", "", "", false),
    PAYED("payed", "待发货", "提醒发货", "", "加入购物车", "", true),
    POSTED_OUT("posted_out", "已发货", "确认收货", "查看物流", "加入购物车", "延迟收货", true),
    RECEIVED("received", "已收货", "评价", "查看物流", "加入购物车", "删除订单", true),
    CANCELED("canceled", "已取消", "删除订单", "", "加入购物车", "", false),
    CLOSED("closed", "已完成", "查看评价", "查看物流", "加入购物车", "删除订单", true),
    SAFEGUARDING("safeguarding", "售后中", "", "", "", "", false);

    private final String status;
    private final String desc;
    private final String button1;
    private final String button2;
    private final String button3;
    private final String moreTxt;
    private final boolean button4;

    OrderStatusEnum(String status, String desc, String button1, String button2, String button3, String moreTxt, boolean button4) {
        this.status = status;
        this.desc = desc;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.moreTxt = moreTxt;
        this.button4 = button4;
    }

    public String getStatus() {
        return status;
    }

    private static OrderStatusEnum of(String status) {
        for (OrderStatusEnum e : values()) {
            if (e.status.equals(status)) {
                return e;
            }
        }
        return null;
    }

    public static String getDesc(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.desc;
    }

    /**
     * As getDesc, except that a paid order shipped in part reads "部分发货", and otherwise a paid
     * order with a warehouse (ERP) status shows that status text.
     */
    public static String getDescByOrderList(String status, boolean payedPartFlag, String erpStatus) {
        if (PAYED.status.equals(status)) {
            if (payedPartFlag) {
                return "部分发货";
            }
            if (!EmptyUtils.isEmpty(erpStatus)) {
                return erpStatus;
            }
        }
        return getDesc(status);
    }

    public static String getButton1(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.button1;
    }

    public static String getButton2(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.button2;
    }

    public static String getButton3(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.button3;
    }

    public static boolean showMore(String status) {
        return !EmptyUtils.isEmpty(showMoreTxt(status));
    }

    public static String showMoreTxt(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.moreTxt;
    }

    public static boolean showButton4(String status) {
        OrderStatusEnum e = of(status);
        return e != null && e.button4;
    }
}
