package com.zenrotor.mall.module.user.entity;

/**
 * Progress of the member's agent application. status is "applying" or "failed"; the times are
 * display text.
 */
public class AgentProcessBean {

    private String status;
    private String applyId;
    private String applyTime;
    private String failedTime;
    private String reason;

    public String getStatus() {
        return status;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getFailedTime() {
        return failedTime;
    }

    public String getReason() {
        return reason;
    }
}
