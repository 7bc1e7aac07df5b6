/*
 * Filled only through setters and has no getters, so a JSON mapper has to read the private fields
 * directly. Unset strings and the list stay null, ints stay 0 and booleans stay false.
 */
package com.zenrotor.mall.old.bean;

import java.util.List;

/**
 * JSON body of POST /diary/{memberId}/publish. watchAuth is "all", "agent_auth" or "member_auth";
 * category is the 1-based tag; videoUrl is set for a video diary.
 */
public class PutIpFbBean {
    private String content;
    private String forwardTitle;
    private String watchAuth;
    /**
     * pushFlag and commentFlag are false unless set.
     */
    private boolean pushFlag;
    private boolean commentFlag;
    /**
     * Stays 0 when never set, which lies outside the 1-based tag range.
     */
    private int category;
    private String shareImgUrl;
    private String videoUrl;
    /**
     * Null when no pictures were added; each entry is an ImagesBean.
     */
    private List<ImagesBean> imagesList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public void setWatchAuth(String watchAuth) {
        this.watchAuth = watchAuth;
    }

    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImagesList(List<ImagesBean> imagesList) {
        this.imagesList = imagesList;
    }

    /**
     * One uploaded picture, or the cover of a video (sizes in px, 0 when unknown).
     */
    public static class ImagesBean {
        /**
         * Three paths for one picture: full, middle and small.
         */
        private String imagePath;
        private String imagePathMiddle;
        private String imagePathSmall;
        private int width;
        private int height;
        /**
         * videoWidth and videoHeight describe the video of a cover entry; for a plain picture they
         * stay 0.
         */
        private int videoWidth;
        private int videoHeight;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImagePathMiddle(String imagePathMiddle) {
            this.imagePathMiddle = imagePathMiddle;
        }

        public void setImagePathSmall(String imagePathSmall) {
            this.imagePathSmall = imagePathSmall;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }
    }
}
