/*
 * Describes one uploaded image or video by three path sizes and by width and height held as
 * strings. They need parsing before use: Integer.parseInt("1080") gives 1080, while a null or
 * non-numeric value throws NumberFormatException. videoWidth and videoHeight are kept apart from
 * width and height, and for a video imagePathSmall holds the cover.
 */
package com.zenrotor.mall.module.order.entity;

/**
 * One uploaded file. Sizes are strings holding integers.
 */
public class UploadFileBean {
    private String imagePath;
    private String imagePathMiddle;
    private String imagePathSmall; //视频时为封面
    private String width;
    private String height;
    private String videoWidth;
    private String videoHeight;

    public String getImagePath() {
        return imagePath;
    }

    public String getImagePathMiddle() {
        return imagePathMiddle;
    }

    public String getImagePathSmall() {
        return imagePathSmall;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public String getVideoHeight() {
        return videoHeight;
    }
}
