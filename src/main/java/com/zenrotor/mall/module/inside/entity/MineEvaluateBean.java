/*
 * Groups the two halves of an agent's evaluation page: commentScore carries the agent's identity
 * and scores, and commentContent wraps the list of comment rows. Each class here declares only
 * getters and never writes its own fields. Any part that is not set from outside stays null or
 * zero, so callers of getCommentScore, getCommentContent or getRows must allow for null.
 */
package com.zenrotor.mall.module.inside.entity;

import java.util.List;

/**
 * An agent's ratings (commentScore) and the comments on the agent (commentContent).
 */
public class MineEvaluateBean {

    private CommentScoreBean commentScore;
    private CommentContentBean commentContent;

    public CommentScoreBean getCommentScore() {
        return commentScore;
    }

    public CommentContentBean getCommentContent() {
        return commentContent;
    }

    /**
     * The agent and its scores. The four part scores are shown as stars; honorScore picks the
     * agent's honour level.
     */
    public static class CommentScoreBean {
        private String nickName;
        private String avatarImg;
        private String inviteCode;
        private String inviterNickName;
        private double replySpeed;
        private double handleQuestion;
        private double handleManner;
        private double returnVisit;
        /**
         * averageScore and totalScore are stored values; nothing here works them out from the four
         * part scores, so they may differ from them.
         */
        private double averageScore;
        private double totalScore;
        /**
         * Unlike the other scores this is an int, so it holds whole steps only, and an unset value
         * reads 0.
         */
        private int honorScore;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviterNickName() {
            return inviterNickName;
        }

        public double getReplySpeed() {
            return replySpeed;
        }

        public double getHandleQuestion() {
            return handleQuestion;
        }

        public double getHandleManner() {
            return handleManner;
        }

        public double getReturnVisit() {
            return returnVisit;
        }

        public double getAverageScore() {
            return averageScore;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public int getHonorScore() {
            return honorScore;
        }
    }

    public static class CommentContentBean {
        /**
         * Can be null when it was never set, and a null list is a different case from an empty one
         * for code that binds the rows.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One comment: who wrote it, the text, its mean score over the four marks and when.
         */
        public static class RowsBean {
            private String nickName;
            private String avatarImg;
            private String content;
            /**
             * One double per row, kept apart from the agent-level part scores in CommentScoreBean.
             */
            private double score;
            private String createTime;

            public String getNickName() {
                return nickName;
            }

            public String getAvatarImg() {
                return avatarImg;
            }

            public String getContent() {
                return content;
            }

            public double getScore() {
                return score;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
