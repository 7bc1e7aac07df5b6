package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Image viewer of the SKU chooser: over the images it shows the page ("2/5") and the SKU value of
 * the image, which the chooser writes into tvPageIndex and tvSkuValue.
 */
public class ImageViewerPopupWindow extends ImageViewerPopupView {
    public TextView tvSkuValue;
    public TextView tvPageIndex;

    public ImageViewerPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_image_viewer_sku;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvSkuValue = findViewById(R.id.tv_sku_value);
        tvPageIndex = findViewById(R.id.tv_page_index);
    }
}
