/*
 * Loads a wish-goods record and passes its parts to the attached view, fetches SKU data for a sku
 * id, submits a wish by id, and downloads a video into the app's download folder. Each request
 * goes through ModuleMainApiManager with a JSON or file callback. Each callback returns early when
 * the view is gone and reports to the view only on a successful response. The last loaded record
 * stays in wishGoodsDetailsBean, so the view can read it back through the getter after
 * getGoodsDetails has succeeded.
 */
package com.zenrotor.mall.module.main.presenter;

import android.content.Intent;
import android.net.Uri;

import com.zenrotor.mall.base.KBasePresenter;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.WishGoodsDetailsView;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.WishGoodsDetailsBean;
import com.zenrotor.mall.net.DownLoadFileCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.io.File;

public class WishGoodsDetailsPresenter extends KBasePresenter<WishGoodsDetailsView> {
    public WishGoodsDetailsBean getWishGoodsDetailsBean() {
        return wishGoodsDetailsBean;
    }

    public void setWishGoodsDetailsBean(WishGoodsDetailsBean wishGoodsDetailsBean) {
        this.wishGoodsDetailsBean = wishGoodsDetailsBean;
    }

    /**
     * Null until getGoodsDetails gets a response with non-null data, and each such response
     * replaces it.
     */
    WishGoodsDetailsBean wishGoodsDetailsBean;

    public WishGoodsDetailsPresenter(WishGoodsDetailsView baseView) {
        super(baseView);
    }

    @Override
    protected void init() {

    }


    /**
     * Sends the sku id together with the stored member id. The view gets the SKU data only when
     * the body has both code 0 and status 200; any other response reports nothing.
     */
    public void getGoodsSspace(String skuId) {
        ModuleMainApiManager.goodsSku(skuId,
                BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<GoodsSkuBean>>() {
                    @Override
                    public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                        if (view == null) {
                            return;
                        }
                        if (response.body().getCode() == 0 && response.body().getStatus() == 200) {
                            view.getGoodsSpaceSuccess(response.body().getData());
                        }
                    }
                });

    }

    /**
     * Only the code is checked here. Any non-zero code leaves the view untouched, with no message.
     */
    public void wishMake(String wishId) {
        ModuleMainApiManager.wishMake(wishId,
                new JsonCallback<BQJResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<BQJResponse<Object>> response) {
                        if (view == null) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            view.bindWishSuccessDataToUI();
                        }
                    }
                });
    }

    public void downLoadFile(String url) {
        // The saved name is the current time in milliseconds followed by mallvideo.mp4, for
        // example 1234567890123mallvideo.mp4. Downloads started in different milliseconds
        // therefore get different names in the folder returned by CommonUtils.createDownloadFile.
        ModuleMainApiManager.downloadFile(url, new DownLoadFileCallback(view.getContext(), CommonUtils.createDownloadFile().getPath(), System.currentTimeMillis() + "mallvideo.mp4") {
            @Override
            public void onSuccess(Response<File> file_response) {
                if (view == null) {
                    return;
                }
                if (file_response.code() == 200) {
                    ToastUtils.showShortToast(view.getContext(), "视频下载成功，请前往相册查看");
                    // Broadcasting a media-scan intent for the saved file path asks the system to
                    // index the video. This is what makes it appear in the gallery that the toast
                    // points to.
                    view.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file_response.body())));
                }
            }
        });
    }

    public void getGoodsDetails(String wishGoodsId) {
        ModuleMainApiManager.getWishGoodsDetails(wishGoodsId, BQJSPUtils.getMemberId(view.getContext()), new JsonCallback<BQJResponse<WishGoodsDetailsBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<WishGoodsDetailsBean>> response) {
                if (view == null) {
                    return;
                }
                // The record is stored before the view is updated, so getWishGoodsDetailsBean
                // already returns it while the three view callbacks run. A null data payload
                // leaves both the stored record and the view unchanged.
                if (response.body().getData() != null) {
                    WishGoodsDetailsBean wishGoodsDetailsBean=response.body().getData();
                    setWishGoodsDetailsBean(wishGoodsDetailsBean);
                    view.setGoodsBannerInfoData(wishGoodsDetailsBean.getVideoUrl(),wishGoodsDetailsBean.getBanner());
                    view.setGoodsInfoData(wishGoodsDetailsBean);
                    view.setGoodsDetailsDesc(wishGoodsDetailsBean.getDetailList());
                }
            }
        });
    }
}
