// Replacement for the in-house fork of the android-sku library: one attribute of a SKU, e.g. key
// 颜色, value 红, with an optional picture.
package com.wuhenzhizao.sku.bean;

public class SkuAttribute {
    private String key;
    private String value;
    private SkuImages skuImages;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public SkuImages getSkuImages() {
        return skuImages;
    }

    public static class SkuImages {
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
