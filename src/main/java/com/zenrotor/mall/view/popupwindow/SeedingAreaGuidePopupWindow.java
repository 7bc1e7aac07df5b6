package com.zenrotor.mall.view.popupwindow;

import android.content.Context;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 种草区引导: shows how the seeding area works; only its button closes it.
 */
public class SeedingAreaGuidePopupWindow extends CenterPopupView {

    public SeedingAreaGuidePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_seeding_area_guide;
    }
}
