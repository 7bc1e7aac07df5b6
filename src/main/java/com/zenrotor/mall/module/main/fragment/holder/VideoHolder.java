package com.zenrotor.mall.module.main.fragment.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.zenrotor.mall.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Video page of the goods banner (layout view_banner_mute_jzvd): a player that plays without sound.
 */
public class VideoHolder extends RecyclerView.ViewHolder {
    public MuteJzvd player;

    public VideoHolder(@NonNull View view) {
        super(view);
        player = view.findViewById(R.id.player);
    }

    /**
     * JzvdStd that starts muted and shows the first frame of its video as the poster.
     */
    public static class MuteJzvd extends JzvdStd {

        public MuteJzvd(Context context) {
            super(context);
        }

        public MuteJzvd(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Loads the first frame of the video at url into the poster.
         */
        public void setVideoUrl(String url) {
            Glide.with(getContext()).load(url).apply(new RequestOptions().frame(0)).into(posterImageView);
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            mediaInterface.setVolume(0f, 0f);
        }
    }
}
