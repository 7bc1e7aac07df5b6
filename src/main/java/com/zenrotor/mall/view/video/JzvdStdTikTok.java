package com.zenrotor.mall.view.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.zenrotor.mall.MyApplication;

/**
 * Full-screen short-video player for the vertical video pages: no top or bottom bar, no bottom
 * progress line, a tap on the picture pauses or resumes, and a finished video starts again from
 * the beginning.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A single tap on the picture: pauses a playing video, resumes a paused one.
     */
    @Override
    public void onClickUiToggle() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            clickStart();
        }
    }

    /**
     * The bars stay hidden whatever state asks for; the start button and the poster follow the
     * state as in JzvdStd.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, startBtn, loadingPro, posterImg, INVISIBLE, retryLayout);
    }

    @Override
    public void dissmissControlView() {
        if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            post(() -> startButton.setVisibility(INVISIBLE));
        }
    }

    /**
     * A video starts with the member's sound setting (MyApplication.shortVideoVolumeFlag): muted
     * while it is off.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        float volume = MyApplication.shortVideoVolumeFlag ? 1f : 0f;
        mediaInterface.setVolume(volume, volume);
    }

    /**
     * Loops: the end of the video seeks back to 0 and keeps playing instead of completing.
     */
    @Override
    public void onCompletion() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.seekTo(0);
            mediaInterface.start();
            return;
        }
        super.onCompletion();
    }
}
