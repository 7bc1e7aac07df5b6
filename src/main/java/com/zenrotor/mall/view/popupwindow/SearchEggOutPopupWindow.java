package com.zenrotor.mall.view.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Search egg popup for an egg that is all given out (egg action type 2): a notice and a button
 * that closes it.
 */
public class SearchEggOutPopupWindow extends CenterPopupView {

    public SearchEggOutPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_search_egg_out;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_egg_out_know).setOnClickListener(v -> dismiss());
    }
}
