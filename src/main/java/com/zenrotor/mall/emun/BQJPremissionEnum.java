package com.zenrotor.mall.emun;

/**
 * Explanations shown (PremissionPopupWindow) after the user refused a permission group.
 */
public enum BQJPremissionEnum {
    /**
     * Photo picking and scanning: camera plus storage.
     */
    CAMERA("相机权限未开启", "拍照、选择图片和扫描需要使用相机及存储权限，请前往手机“设置-应用-权限”中开启后再试。"),
    /**
     * Saving and picking pictures or videos: storage.
     */
    WRITE_SD_CARD("存储权限未开启", "保存、选择图片或视频需要使用文件读取、写入权限，请前往手机“设置-应用-权限”中开启后再试。");

    private final String title;
    private final String content;

    BQJPremissionEnum(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
