/*
 * Holds an order's evaluation in two parts: orderComment with four goods scores, text and image
 * URLs, and agentComment with an invite code, four service scores and text. StartCommentBean and
 * StarCommentBean are separate types with different score fields, so each part is read through its
 * own type. Either part, its scores or its images are null when the reply leaves them out, and
 * scores are doubles, so a half-star value such as 4.5 is kept.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

public class OrderEvaluateBean {
    private OrderCommentBean orderComment;
    private AgentCommentBean agentComment;

    public OrderCommentBean getOrderComment() {
        return orderComment;
    }

    public AgentCommentBean getAgentComment() {
        return agentComment;
    }

    public static class OrderCommentBean {
        private StartCommentBean startComment;
        private String content;
        private List<String> images;

        public StartCommentBean getStartComment() {
            return startComment;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }

    public static class StartCommentBean {
        private double onlineSpeed;
        private double fashionBeauty;
        private double qualityGood;
        private double goodProducts;

        public double getOnlineSpeed() {
            return onlineSpeed;
        }

        public double getFashionBeauty() {
            return fashionBeauty;
        }

        public double getQualityGood() {
            return qualityGood;
        }

        public double getGoodProducts() {
            return goodProducts;
        }
    }

    public static class AgentCommentBean {
        /**
         * Held as an int, so leading zeros cannot be kept and the check for 9999 is a numeric
         * comparison.
         */
        private int inviteCode; //9999 总部
        private StarCommentBean starComment;
        private String content;

        public int getInviteCode() {
            return inviteCode;
        }

        public StarCommentBean getStarComment() {
            return starComment;
        }

        public String getContent() {
            return content;
        }
    }

    public static class StarCommentBean {
        private double handleQuestion;
        private double replySpeed;
        private double handleManner;
        private double returnVisit;

        public double getHandleQuestion() {
            return handleQuestion;
        }

        public double getReplySpeed() {
            return replySpeed;
        }

        public double getHandleManner() {
            return handleManner;
        }

        public double getReturnVisit() {
            return returnVisit;
        }
    }
}
