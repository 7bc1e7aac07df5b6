/*
 * Holds the logistics answer for an order: a list of trace steps, each a remark with its time,
 * plus the time it was shipped. The trace list can be replaced through its setter, while
 * insertedOn is read-only.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

public class DeliveryInfoBean {
    /**
     * OrderDetailsView.bindDeliveryInfoDataToUI takes a list of these steps.
     */
    private List<TraceDetailDOBean> traceDetailDO;
    private String insertedOn; //发货时间

    public List<TraceDetailDOBean> getTraceDetailDO() {
        return traceDetailDO;
    }

    public void setTraceDetailDO(List<TraceDetailDOBean> traceDetailDO) {
        this.traceDetailDO = traceDetailDO;
    }

    public String getInsertedOn() {
        return insertedOn;
    }

    public static class TraceDetailDOBean {
        private String remark;
        private String time;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
