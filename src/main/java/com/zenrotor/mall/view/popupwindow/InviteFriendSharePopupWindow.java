/*
 * Bottom sheet that shares to WeChat either a web page link or an image. Tapping the session row
 * or the timeline row checks isPicture. When false, it sends url with the fixed title and content
 * text and the app logo as thumbnail. When true, Glide loads imageUrl as a bitmap, saveImage
 * writes it as a JPEG into the public Pictures directory, and that file's path is sent with a
 * 120x120 thumbnail. Scene 0 selects WXSceneSession and any other value WXSceneTimeline. Every
 * send path creates and registers a new IWXAPI, and the popup is dismissed afterwards.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class InviteFriendSharePopupWindow extends BottomPopupView {
    /**
     * Replaced on every share call, so it only ever holds the instance from the latest share.
     */
    private IWXAPI wxApi;
    private String url;
    private String title = "邀您来星禾app发现更多超值好物，星禾-做您身边的私人搭配师";
    private String content = "点击打开省钱大门 >>";
    @BindView(R.id.ll_share_weixin)
    LinearLayout llShareWeixin;
    @BindView(R.id.ll_share_weixin_circle)
    LinearLayout llShareWeixinCircle;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * When true, both share rows send the image at imageUrl, and url, title and content go unused.
     */
    private boolean isPicture;
    private String imageUrl;

    public InviteFriendSharePopupWindow(Context context, String url, boolean isPicture, String imageUrl) {
        super(context);
        this.url = url;
        this.isPicture = isPicture;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the @BindView fields and attaches the @OnClick handler; those fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Sends a web page message. A flag of 0 goes to a chat session and any other value to the
     * timeline; for example, the timeline row passes 1 and lands in WXSceneTimeline.
     */
    private void wechatShare(int flag, String title, String desc, String url) {
        wxApi = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = desc;

        // The logo is decoded from resources on every call and converted into the thumbnail bytes.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        msg.thumbData = CommonUtils.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
        // Dismisses right after the request is handed to the SDK, without waiting for any result.
        dismiss();
    }

    /**
     * @param scene 场景 0 好友  1 朋友圈
     */
    private void wechatShare(int scene, File file) {

        wxApi = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(file.getAbsolutePath());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Reads back the file that saveImage just wrote, only to build a 120x120 thumbnail. The
        // full-size bitmap is recycled once the thumbnail exists, and the image itself travels by
        // file path.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        msg.thumbData = CommonUtils.bmpToByteArray(thumbBmp, true);
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the millisecond time; for example, a time of 12345
        // gives img12345.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        dismiss();

    }

    /**
     * Appends the current millisecond time to type, or returns the time alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Writes bitmap at JPEG quality 100 into the public Pictures directory, under a name made
     * unique by the millisecond time, and then shares that file to scene. The directory is created
     * if it is absent; if mkdirs fails, nothing is written or shared.
     */
    private void saveImage(int scene, Bitmap bitmap) {
        File storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String imageName = "JPEG_bqj" + System.currentTimeMillis() + ".jpg";
        File appDir = storePath;
        boolean isDirectoryExists = true;
        if (!appDir.exists()) {
            isDirectoryExists = appDir.mkdirs();
        }

        if (isDirectoryExists) {
            File file = new File(appDir, imageName);
            try {
                // The stream is closed before wechatShare runs, because wechatShare decodes this
                // same file from disk and needs its data written out.
                OutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

                wechatShare(scene, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both share rows split the same way. Image mode waits for Glide to deliver the bitmap
     * asynchronously before sharing, while link mode shares at once.
     */
    @OnClick({R.id.ll_share_weixin, R.id.ll_share_weixin_circle, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_weixin:
                if (isPicture) {
                    Glide.with(getContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Scene 0 sends the saved image to a chat session.
                            saveImage(0, resource);
                        }
                    });
                } else {
                    wechatShare(0, title, content, url);
                }
                break;
            case R.id.ll_share_weixin_circle:
                if (isPicture) {
                    Glide.with(getContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Scene 1 sends the saved image to the timeline.
                            saveImage(1, resource);
                        }
                    });
                } else {
                    wechatShare(1, title, content, url);
                }
                break;
            case R.id.btn_cancel:
                // Cancel closes the popup without sharing anything.
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popupwinodow_share;
    }
}
