/*
 * Shows a centered popup that plays an animated points image and closes when the user taps the
 * acknowledge image.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

public class GiveIntegralPopupWindow extends CenterPopupView {
    @BindView(R.id.img_gold_gif)
    ImageView imgGoldGif;
    @BindView(R.id.img_know)
    ImageView imgKnow;

    public GiveIntegralPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Glide loads the GIF resource into imgGoldGif after binding, so imgGoldGif is set by the
        // time the load starts.
        Glide.with(this).load(R.mipmap.gif_presented_integral).into(imgGoldGif);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_present_integral;
    }

    @OnClick(R.id.img_know)
    public void onClick(View view) {
        // The switch handles only img_know, the single id bound to this method, and dismisses the
        // popup.
        switch (view.getId()) {
            case R.id.img_know:
                dismiss();
                break;
        }
    }
}
