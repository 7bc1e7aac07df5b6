// Replacement for the XPopup library: an image-viewer loader that hands each image (URL string, Uri...)
// to Glide, optionally at its original size and with a placeholder/error drawable.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    private final boolean originalSize;
    private final int placeholder;

    public SmartGlideImageLoader() {
        this(false, 0);
    }

    public SmartGlideImageLoader(boolean originalSize, @DrawableRes int placeholder) {
        this.originalSize = originalSize;
        this.placeholder = placeholder;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder);
        if (originalSize) options = options.override(Target.SIZE_ORIGINAL);
        Glide.with(imageView).load(uri).apply(options).into(imageView);
    }
}
