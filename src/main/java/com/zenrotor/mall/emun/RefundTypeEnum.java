package com.zenrotor.mall.emun;

//售后类型
public enum RefundTypeEnum {
    /**
     * The codes are the reFundType values an application is sent with (refund_admin is started by
     * the platform). Lookups of an unknown or null code give "".
     */
    REFUND("refund_only", "仅退款", "仅退款处理中"),
    CANCEL("cancel", "退货退款", "退货退款处理中"),
    REPLACE("replace", "换货", "换货处理中"),
    REFUND_ADMIN("refund_admin", "平台退款", "平台介入退款");

    private final String status;
    private final String desc;
    private final String statusDesc;

    RefundTypeEnum(String status, String desc, String statusDesc) {
        this.status = status;
        this.desc = desc;
        this.statusDesc = statusDesc;
    }

    public String getStatus() {
        return status;
    }

    public static String getDesc(String status) {
        for (RefundTypeEnum type : values()) {
            if (type.status.equals(status)) {
                return type.desc;
            }
        }
        return "";
    }

    public static String getStatusDesc(String status) {
        for (RefundTypeEnum type : values()) {
            if (type.status.equals(status)) {
                return type.statusDesc;
            }
        }
        return "";
    }
}
