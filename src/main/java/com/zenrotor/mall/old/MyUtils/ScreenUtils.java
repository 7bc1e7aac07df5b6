package com.zenrotor.mall.old.MyUtils;

import android.content.Context;

/**
 * Screen width in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
