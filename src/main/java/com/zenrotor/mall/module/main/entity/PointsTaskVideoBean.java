/*
 * Read-only snapshot of the video points task, set by parsing; nothing here can be changed, so new
 * values need a new response. Missing flags read as false and missing counts as 0, so an absent
 * key cannot be told apart from a real false or zero.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * Video points task state (GET /points/task/video/v2).
 */
public class PointsTaskVideoBean {
    private int myPoints;
    private int pointsUnit;
    private int rewardPoint;
    private int seconds;
    private boolean pointVideoTaskFlag;
    private boolean completeFlag;
    private boolean pointPayStartFlag;
    private boolean pointGiftFlag;

    public int getMyPoints() {
        return myPoints;
    }

    public int getPointsUnit() {
        return pointsUnit;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean isPointVideoTaskFlag() {
        return pointVideoTaskFlag;
    }

    public boolean isCompleteFlag() {
        return completeFlag;
    }

    public boolean isPointPayStartFlag() {
        return pointPayStartFlag;
    }

    public boolean isPointGiftFlag() {
        return pointGiftFlag;
    }
}
