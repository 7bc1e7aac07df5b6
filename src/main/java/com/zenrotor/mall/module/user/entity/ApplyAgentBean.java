/*
 * Gson model of one page of transfer requests. hasNextPage tells the list whether to ask for
 * another page, and each RowsBean is one request. Fields are only read and are filled by Gson.
 */
package com.zenrotor.mall.module.user.entity;

import java.util.List;

/**
 * One page of the requests of members to move into the agent's team (GET /agent/{id}/applyList).
 * status is "applying", "agreed" or "refused".
 */
public class ApplyAgentBean {
    /**
     * Defaults to false when absent, so a missing flag ends paging.
     */
    private boolean hasNextPage;
    private List<RowsBean> rows;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One member's request, with its time and status as the server sends them.
     */
    public static class RowsBean {
        private String applyId;
        private String nickName;
        private String headImg;
        private String reason;
        private String applyTime;
        private String status;
        private String refusedReason;

        public String getApplyId() {
            return applyId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getReason() {
            return reason;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getStatus() {
            return status;
        }

        public String getRefusedReason() {
            return refusedReason;
        }
    }
}
