package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;

/**
 * Description : 启动页(广告)
 */
public interface SplashView extends IKBaseView {
    /**
     * 广告图片: shown with a 5 s countdown.
     */
    void showAdvPicture(String resourceUrl);

    /**
     * 广告视频: played for duration seconds (5 s when not positive).
     */
    void showAdvVideo(String resourceUrl, int duration);

    /**
     * No advert, or the request failed: on to the main page.
     */
    void jumpToMainActivityPage();
}
