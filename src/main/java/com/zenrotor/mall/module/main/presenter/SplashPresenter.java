/*
 * Startup presenter for the splash screen. init starts two background requests. The first is the
 * short-video probe, which sets MyApplication.hasShortVideo and shortVideoVolumeFlag. The second
 * runs only when a member id is stored: it replaces MyApplication.remindIds with the server's
 * reminder goods ids, the same collection HomePageMorePresenter adds to. getAdvInfo chooses
 * between showing an advert picture, showing an advert video or going straight to the main page,
 * and keeps the advert in advInfoBean. getAdvInfoData can parse an advert from the bundled
 * start_video.json asset.
 */
package com.zenrotor.mall.module.main.presenter;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.SplashView;
import com.zenrotor.mall.module.main.entity.AdvInfoBean;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.main.entity.RemindGoodsListEntity;
import com.zenrotor.mall.module.main.entity.ShortVideoResponseBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SplashPresenter extends KBasePresenter<SplashView> {
    /**
     * The last advert received by getAdvInfo; it is null until a successful reply carries data.
     */
    private AdvInfoBean advInfoBean;

    public AdvInfoBean getAdvInfoBean() {
        return advInfoBean;
    }

    public void setAdvInfoBean(AdvInfoBean advInfoBean) {
        this.advInfoBean = advInfoBean;
    }

    public SplashPresenter(SplashView view) {
        super(view);
    }

    @Override
    protected void init() {
        getShortVideoList();
        //获取提醒集合
        if (!TextUtils.isEmpty(BQJSPUtils.getMemberId(view.getContext()))) {
            // Requested only when a member id is stored, so a start without one leaves remindIds
            // as it already is.
            ModuleMainApiManager.getRemindGoodsIdList(BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<RemindGoodsListEntity>>() {
                @Override
                public void onSuccess(Response<BQJResponse<RemindGoodsListEntity>> response) {
                    if (response != null && response.body().getCode() == 0) {
                        if (MyApplication.remindIds != null || MyApplication.remindIds.size() > 0) {
                            // The collection is cleared before refilling, so the server's list
                            // replaces earlier ids instead of being appended to them.
                            MyApplication.remindIds.clear();
                        }
                        MyApplication.remindIds.addAll(response.body().getData().getGoodsList());
                    }
                }
            });
        }
    }

    /**
     * 获得广告
     */
    public void getAdvInfo(int advDate) {
        // advDate is sent as its decimal string, for example 5 becomes "5".
        ModuleMainApiManager.getAdvInfo(String.valueOf(advDate), new JsonCallback<BQJResponse<AdvInfoBean>>() {

            @Override
            public void onSuccess(Response<BQJResponse<AdvInfoBean>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    if (response.body().getData() != null) {
                        if (response.body().getData() != null) {
                            setAdvInfoBean(response.body().getData());
                            // Resource type 1 shows a picture and type 0 shows a video with its
                            // length; any other type makes no call to the view.
                            if (response.body().getData().getResourceType() == 1) {
                                view.showAdvPicture(response.body().getData().getResourceUrl().getUrl());
                            } else if (response.body().getData().getResourceType() == 0) {
                                view.showAdvVideo(response.body().getData().getResourceUrl().getUrl(), response.body().getData().getResourceUrl().getVideoTime());
                            }
                        }
                    } else {// 没有广告
                        // A successful reply with no advert data goes straight to the main page.
                        view.jumpToMainActivityPage();
                    }
                }
            }

            // A failed request also jumps to the main page, after the base callback's own error
            // handling has run.
            @Override
            public void onError(Response<BQJResponse<AdvInfoBean>> response) {
                super.onError(response);
                view.jumpToMainActivityPage();
            }
        });
    }

    /**
     * 获取小视频列表
     */
    public void getShortVideoList() {
        // The "from_open" source tag is sent with no page index.
        ModuleMainApiManager.getGoodsShortVideList("from_open", new JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>>(view.getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> response) {
                if (view == null) {
                    return;
                }
                // hasShortVideo is set to true only when the reply has a non-empty row list;
                // nothing here sets it back to false.
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData()) && !EmptyUtils.isEmpty(response.body().getData().getRows())) {
                    MyApplication.hasShortVideo = true;
                    MyApplication.shortVideoVolumeFlag = response.body().getData().isSound();
                }
            }
        });
    }

    //解析本地json数据
    private AdvInfoBean getAdvInfoData() {
        // The asset is read line by line, with the lines joined without separators, and then
        // parsed by Gson. A read error or an empty file returns null.
        AdvInfoBean advInfoBean = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = view.getContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("start_video.json")));
            String line;

            while ((line = bf.readLine()) != null) {

                stringBuilder.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            Gson gson = new Gson();
            advInfoBean = gson.fromJson(stringBuilder.toString(), new TypeToken<AdvInfoBean>() {
            }.getType());
        }

        return advInfoBean;
    }

}
