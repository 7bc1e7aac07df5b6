package com.zenrotor.mall.module.main.entity;

/**
 * One entry of a picture/video picker grid, built locally from a picked LocalMedia (never parsed
 * from JSON). Type 0 is the add button, type 1 a picked file.
 */
public class ChoosePhotoBean {
    private int type;
    private String path;
    private String realPath;
    private String mimeType;

    public ChoosePhotoBean(int type, String path, String realPath, String mimeType) {
        this.type = type;
        this.path = path;
        this.realPath = realPath;
        this.mimeType = mimeType;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
