/*
 * One entry of the short video feed, pairing the video and its poster with the goods it sells.
 * Only likeStatus and likeCount have setters, so they are the only fields that can change after
 * parsing. Setting one without the other leaves the shown state and count out of step.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * One short video and its goods. likeStatus and likeCount are also changed locally when the member
 * taps like.
 */
public class GoodsShortVideoBean {
    private String videoId;
    private String goodsId;
    private boolean likeStatus;
    private int likeCount;
    private String title;
    private String videoUrl;
    private String coverUrl;
    private String nickName;
    private String headImg;
    private String goodsName;
    private String goodsPic;
    /**
     * Stored as a double, so price sums can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;

    public String getVideoId() {
        return videoId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public double getPrice() {
        return price;
    }
}
