package com.zenrotor.mall.module.main.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.view.video.JzvdStdTikTok;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;

/**
 * The vertical short-video pages (one screen each, played by JzvdStdTikTok): the video with its
 * poster, the author, the title, the goods card and the like button. The host handles the clicks
 * on the goods card and the like button; with isShowGoHome it also gets the author's head and the
 * "首页" button (the opening popup closes on them). isShowSound adds the sound switch, which keeps
 * the member's sound setting.
 */
public class HomeShortVideoListAdapter extends BaseQuickAdapter<GoodsShortVideoBean, BaseViewHolder> {
    private final boolean isShowGoHome;
    private final boolean isShowSound;

    public HomeShortVideoListAdapter(boolean isShowGoHome, boolean isShowSound) {
        super(R.layout.item_home_short_video);
        this.isShowGoHome = isShowGoHome;
        this.isShowSound = isShowSound;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsShortVideoBean item) {
        JzvdStdTikTok player = helper.getView(R.id.videoplayer);
        // The video is played through the app's cache, as every player of the app does.
        player.setUp(MyApplication.getProxy(mContext).getProxyUrl(item.getVideoUrl()), item.getTitle(), Jzvd.SCREEN_NORMAL);
        Glide.with(mContext).load(item.getCoverUrl()).into(player.posterImageView);
        Glide.with(mContext).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.img_video_user_head_pic));
        helper.setText(R.id.tv_video_nick_name, "@" + (item.getNickName() == null ? "" : item.getNickName()));
        helper.setText(R.id.tv_video_title, item.getTitle() == null ? "" : item.getTitle());

        Glide.with(mContext).load(item.getGoodsPic()).into((ImageView) helper.getView(R.id.img_video_goods_pic));
        helper.setText(R.id.tv_video_goods_name, item.getGoodsName() == null ? "" : item.getGoodsName());
        helper.setText(R.id.tv_video_goods_price, "¥" + new DecimalFormat("0.00").format(item.getPrice()));

        ((ImageView) helper.getView(R.id.img_short_video_like)).setImageResource(item.isLikeStatus()
                ? R.mipmap.ic_short_video_like : R.mipmap.ic_short_video_unlike);
        helper.getView(R.id.img_short_video_like).setVisibility(View.VISIBLE);
        helper.getView(R.id.img_gif_like).setVisibility(View.GONE);
        helper.setText(R.id.tv_short_video_like_count, item.getLikeCount() + "人喜欢");
        helper.addOnClickListener(R.id.ll_jump_goods_details, R.id.ll_short_video_like);

        helper.getView(R.id.ll_jump_home).setVisibility(isShowGoHome ? View.VISIBLE : View.GONE);
        if (isShowGoHome) {
            helper.addOnClickListener(R.id.img_video_user_head_pic, R.id.ll_jump_home);
        }

        ImageView imgSound = helper.getView(R.id.img_video_sound);
        imgSound.setVisibility(isShowSound ? View.VISIBLE : View.GONE);
        imgSound.setImageResource(MyApplication.shortVideoVolumeFlag ? R.mipmap.ic_adv_not_mute : R.mipmap.ic_adv_mute);
        imgSound.setOnClickListener(v -> switchSound(imgSound));
    }

    /**
     * Turns the sound on or off for the video playing now and the ones after it; a signed-in
     * member's setting is saved (the list replies carry it back as "sound").
     */
    private void switchSound(ImageView imgSound) {
        MyApplication.shortVideoVolumeFlag = !MyApplication.shortVideoVolumeFlag;
        imgSound.setImageResource(MyApplication.shortVideoVolumeFlag ? R.mipmap.ic_adv_not_mute : R.mipmap.ic_adv_mute);
        float volume = MyApplication.shortVideoVolumeFlag ? 1f : 0f;
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
            Jzvd.CURRENT_JZVD.mediaInterface.setVolume(volume, volume);
        }
        if (BQJSPUtils.isLogin(mContext)) {
            ModuleMainApiManager.settingVideoMute(MyApplication.shortVideoVolumeFlag, new JsonCallback<BQJResponse<Object>>() {
                @Override
                public void onSuccess(Response<BQJResponse<Object>> response) {
                }
            });
        }
    }
}
