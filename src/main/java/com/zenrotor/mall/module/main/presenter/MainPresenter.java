/*
 * Drives the main page's requests through ModuleMainApiManager and reports results to MainView.
 * init posts the short-video popup request to the main thread, and shortVideoStatistics sends a
 * tab count whose reply is ignored. getdiaryReadFlag and diaryRead each replace the stored
 * DiaryReadBean on a code-0 reply, and getDiaryReadBean hands that bean out. The diary callbacks
 * check view for null because a reply may arrive after the screen is gone.
 */
package com.zenrotor.mall.module.main.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.MainView;
import com.zenrotor.mall.module.main.entity.DiaryReadBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.lzy.okgo.model.Response;

/**
 * Presenter for the main page: the opening short-video popup, the short-video tab statistics and
 * the IP-diary read flag (kept from the last reply).
 */
public class MainPresenter extends KBasePresenter<MainView> {
    /**
     * Null until a code-0 diary reply comes in, then whatever data the latest such reply carried.
     */
    private DiaryReadBean diaryReadBean;

    public MainPresenter(MainView view) {
        super(view);
    }

    public DiaryReadBean getDiaryReadBean() {
        return diaryReadBean;
    }

    @Override
    protected void init() {
        // Posted, so the screen has built its views (and the popup) before it is asked to open it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.openShortVideoDialogFragment();
                }
            }
        });
    }

    /**
     * 首页短视频tab点击统计 (type 1: entering the short videos).
     */
    public void shortVideoStatistics() {
        // The reply is ignored, so a failed count leaves the page unaffected. view.getContext()
        // runs at call time, so view must be set when this is called.
        ModuleMainApiManager.shortVideoStatistics(BQJSPUtils.getMemberId(view.getContext()), 1, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }

    /**
     * 获取IP日记是否已读
     */
    public void getdiaryReadFlag() {
        ModuleMainApiManager.getdiaryRead(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<DiaryReadBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<DiaryReadBean>> response) {
                // Data is required here, so a code-0 reply without data leaves the stored bean and
                // the dot as they were.
                if (response.body().getCode() == 0 && response.body().getData() != null && view != null) {
                    diaryReadBean = response.body().getData();
                    view.setIPDiaryMsgDotVisiable(diaryReadBean);
                }
            }
        });
    }

    /**
     * IP日记已读
     */
    public void diaryRead() {
        ModuleMainApiManager.diaryRead(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<DiaryReadBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<DiaryReadBean>> response) {
                // Data is not checked here, so a code-0 reply with no data sets the stored bean to
                // null.
                if (response.body().getCode() == 0 && view != null) {
                    diaryReadBean = response.body().getData();
                    view.diaryReadSuccess();
                }
            }
        });
    }
}
