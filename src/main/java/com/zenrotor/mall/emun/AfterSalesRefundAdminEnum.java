/*
 * Maps a platform-intervention refund status code to the Chinese text shown for it. Lookup walks
 * the constants in declaration order and compares codes case-sensitively.
 */
package com.zenrotor.mall.emun;

//平台介入退款状态
public enum AfterSalesRefundAdminEnum {
    APPLIED("applied", "平台退款审核中"),
    REFUNDING("refunding", "退款中"),
    REFUND_FAILED("refund_failed", "退款异常"),
    REFUND_SUCCESSED("refund_successed", "退款成功"),
    CLOSED("closed", "退款关闭");

    private final String status;
    private final String showStatus;

    AfterSalesRefundAdminEnum(String status, String showStatus) {
        this.status = status;
        this.showStatus = showStatus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null for an unknown or null code.
     */
    public static String getShowStatus(String status) {
        for (AfterSalesRefundAdminEnum e : values()) {
            // The call is made on the constant's own code, so a null argument just fails to match
            // instead of throwing.
            if (e.status.equals(status)) {
                return e.showStatus;
            }
        }
        return null;
    }
}
