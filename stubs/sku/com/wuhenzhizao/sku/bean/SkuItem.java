// Replacement for the in-house fork of the android-sku library: one value of the picture row of
// SkuSelectScrollView, with its picture (null when it has none).
package com.wuhenzhizao.sku.bean;

public class SkuItem {
    private final String skuValue;
    private final SkuAttribute.SkuImages skuImage;

    public SkuItem(String skuValue, SkuAttribute.SkuImages skuImage) {
        this.skuValue = skuValue;
        this.skuImage = skuImage;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public SkuAttribute.SkuImages getSkuImage() {
        return skuImage;
    }
}
