/*
 * Plain holder for a response. It keeps code, message and status at the top level and a nested
 * DataBean of staff fields, which in turn holds a CommentInfoBean of scores. There is no logic,
 * only getters and setters. Any field never set keeps its Java default: 0, 0.0, false or null.
 */
package com.zenrotor.mall.old.bean;

public class KeFuBean {

    private int code;
    private String message;
    private int status;
    /**
     * Stays null until setData is called, so callers must check getData before reading nested
     * fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Staff-related fields of the response. Nothing here checks them.
     */
    public static class DataBean {

        private String staffId;
        /**
         * Stored as an int, so a code must fit in int range. It cannot carry leading zeros.
         */
        private int inviteCode;
        private String avatarUrl;
        /**
         * Null unless set. getCommentInfo can then return null, and chaining a score getter would
         * throw.
         */
        private CommentInfoBean commentInfo;
        /**
         * Double, so a score such as 4.5 keeps its fraction. It defaults to 0.0 when unset.
         */
        private double totalScore;
        /**
         * Kept as free text. No set of allowed values is enforced here.
         */
        private String applyStatus;
        /**
         * False unless set, so a missing value and an explicit false look the same.
         */
        private boolean sysStaff;

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public int getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(int inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(CommentInfoBean commentInfo) {
            this.commentInfo = commentInfo;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public boolean isSysStaff() {
            return sysStaff;
        }

        public void setSysStaff(boolean sysStaff) {
            this.sysStaff = sysStaff;
        }

        /**
         * Per-item scores as doubles, plus staffCode. An unset score reads as 0.0, which cannot be
         * told apart from a real zero.
         */
        public static class CommentInfoBean {

            private double replySpeed;
            private double returnVisit;
            private double averageScore;
            private double handleManner;
            private double handleQuestion;
            /**
             * Kept as a String, separate from the staffId held in DataBean. Nothing here links the
             * two.
             */
            private String staffCode;

            public String getStaffCode() {
                return staffCode;
            }

            public void setStaffCode(String staffCode) {
                this.staffCode = staffCode;
            }

            public double getReplySpeed() {
                return replySpeed;
            }

            public void setReplySpeed(double replySpeed) {
                this.replySpeed = replySpeed;
            }

            public double getReturnVisit() {
                return returnVisit;
            }

            public void setReturnVisit(double returnVisit) {
                this.returnVisit = returnVisit;
            }

            public double getAverageScore() {
                return averageScore;
            }

            public void setAverageScore(double averageScore) {
                this.averageScore = averageScore;
            }

            public double getHandleManner() {
                return handleManner;
            }

            public void setHandleManner(double handleManner) {
                this.handleManner = handleManner;
            }

            public double getHandleQuestion() {
                return handleQuestion;
            }

            public void setHandleQuestion(double handleQuestion) {
                this.handleQuestion = handleQuestion;
            }
        }
    }
}
