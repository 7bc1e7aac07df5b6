package com.zenrotor.mall.module.main.contact;

import com.zenrotor.mall.base.IKBaseView;
import com.zenrotor.mall.module.main.entity.DiaryReadBean;

/**
 * Description : 首页(五个tab)
 */
public interface MainView extends IKBaseView {
    /**
     * 设置IP日记红点是否显示
     */
    void setIPDiaryMsgDotVisiable(DiaryReadBean diaryReadBean);

    /**
     * The diary tab has been looked at: the dot goes.
     */
    void diaryReadSuccess();

    /**
     * 打开开屏短视频弹窗 (the screen decides from its launch extras whether it shows).
     */
    void openShortVideoDialogFragment();
}
