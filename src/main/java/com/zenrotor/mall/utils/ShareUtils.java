/*
 * Static helpers that start WeChat shares. Most of them build a ShareSDK OnekeyShare locked to one
 * WeChat platform, while shareWechatForImage sends an image message straight through the WeChat
 * OpenSDK. Many methods first ask the server for share info with
 * ModuleMainApiManager.getShareInfo. They build the share only inside its success callback, and
 * only when the reply has code 0 and non-empty data, taking the user invite code from it.
 * Mini-program shares use a ShareContentCustomizeCallback to set share type 11 and a path whose
 * query usually carries cd (the invite code) and inviter (the local member id). The class has no
 * fields: every OnekeyShare-based method creates a fresh OnekeyShare and calls show after all its
 * setters, and a PlatformActionListener turns the outcome into toasts.
 */
package com.zenrotor.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.ShareInfoBean;
import com.zenrotor.mall.net.JsonCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 分享工具
 */
public class ShareUtils {

    /**
     * 微信分享小程序
     *
     * @param context  上下文
     * @param title    标题
     * @param msg      描述
     * @param imgUrl   封面
     * @param hdImgUrl 分享链接
     * @param path     小程序路径
     * @param thumb    封面资源 imgUrl和thumb选一个
     */
    public static void shareWechatForApplet(final Context context, String title, String msg, String imgUrl, String hdImgUrl, final String path, byte[] thumb) {
        // No server call comes before this share, so title, text, cover and mini-program path all
        // come straight from the arguments, and it always targets WeChat friends.
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(Wechat.NAME);
        oks.setTitle(title);
        oks.setText(msg);
        // A non-empty thumb wins over imgUrl; a null or zero-length array falls back to the URL
        // cover, so when both are given imgUrl is ignored.
        if(thumb!=null && thumb.length>0){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha, so a
            // 500x400 cover takes 400,000 bytes instead of 800,000. If the bytes are not a
            // decodable image, decodeByteArray returns null and that null is what reaches
            // setImageData.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(thumb,0,thumb.length,options);
            oks.setImageData(bitmap);
        }else{
            oks.setImageUrl(imgUrl);
        }
        // hdImgUrl becomes the share link, not an image, despite what its name suggests.
        oks.setUrl(hdImgUrl);
        // OnekeyShare calls this when it prepares the parameters for the platform, so the share
        // type and mini-program path set here sit on top of the generic values from the setters
        // above. path is final so the anonymous class can capture it.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                paramsToShare.setWxPath(path);//小程序路径
            }
        });
        // Success and cancel each give a toast; onError is empty, so a failed share shows the user
        // nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShortToast(context, "取消分享");
            }
        });
        oks.show(context);
    }

    /**
     * 微信分享h5链接
     *
     * @param context  上下文
     * @param title    标题
     * @param msg      描述
     * @param imgUrl   封面，为空时使用应用图标
     * @param urlLink  链接
     * @param isMoment 是否分享到朋友圈，否则分享到微信好友
     */
    public static void shareWechatForLink(final Context context, String title, String msg, String imgUrl, String urlLink, boolean isMoment) {
        // A plain link share with no server call, no customize callback and no listener, so it
        // goes out as an ordinary web card and no outcome produces a toast. isMoment picks
        // WechatMoments (the timeline) or Wechat (a friend chat).
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(isMoment ? WechatMoments.NAME : Wechat.NAME);
        oks.setTitle(title);
        oks.setText(msg);
        // An empty imgUrl falls back to the app logo from R.mipmap.ic_logo, turned into a Bitmap,
        // so the card always has an image.
        if (EmptyUtils.isEmpty(imgUrl)) {
            oks.setImageData(CommonUtils.getBitmap(context, R.mipmap.ic_logo));
        } else {
            oks.setImageUrl(imgUrl);
        }
        oks.setUrl(urlLink);
        oks.show(context);
    }

    /**
     * 微信分享图片消息
     *
     * @param context
     * @param hdImgUrl 图片地址
     * @param isMoment 是否分享到朋友圈，否则分享到微信好友
     */
    public static void shareWechatForImage(Context context, String hdImgUrl, boolean isMoment) {
        // Glide decodes the image asynchronously and all the work happens in onResourceReady. If
        // the load fails, nothing is shared and the caller gets no signal. The target captures
        // context and isMoment, which are effectively final.
        Glide.with(context).asBitmap().load(hdImgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //原图保存到本地
                String picPath = DownLoadFileUtils.saveImage(resource);
                // This path uses the WeChat OpenSDK instead of OnekeyShare and needs a local file.
                // An empty path from saveImage ends the callback without sending anything.
                if (!EmptyUtils.isEmpty(picPath)) {
                    // A new IWXAPI is created and registered with the app id for each share, and
                    // registration happens before sendReq at the end.
                    final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");

                    // The image object points at the saved file by path, so the full-size picture
                    // travels as a file rather than as in-memory bytes.
                    WXImageObject wxImageObject = new WXImageObject();
                    wxImageObject.setImagePath(picPath);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = wxImageObject;
                    // The thumbnail is decoded again from the saved file and scaled to a fixed
                    // 120x120 with filtering, without keeping the aspect ratio, so 1080x1920 also
                    // becomes 120x120.
                    Bitmap thumb = BitmapFactory.decodeFile(picPath);
                    msg.thumbData = CommonUtils.bmpToByteArray(Bitmap.createScaledBitmap(thumb, 120, 120, true), true);  // 设置缩略图
                    // Only the full-size decoded bitmap is recycled here, after the scaled copy
                    // has been converted to bytes. thumb must not be used after this line.
                    thumb.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives the request a unique-per-millisecond tag such as "img12345", built by
                    // buildTransaction.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    //朋友圈或微信好友
                    req.scene = isMoment ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    //调用api接口发送数据到微信
                    iwxapi.sendReq(req);
                }
            }
        });
    }

    /**
     * Appends the current epoch milliseconds to type. For example, "img" at 12345 ms gives
     * "img12345", and a null type gives just "12345". Two calls with the same type in the same
     * millisecond get identical ids.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信好友分享日记小程序
     *
     * @param diaryId 日记id
     */
    public static void shareDiaryWechat(final Context context, final String diaryId, final String title, final String faceImg) {
        // The share waits for the getShareInfo reply. response is final so the onShare callback
        // can read the invite code later, when OnekeyShare asks for parameters.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                // This is the guard every server-backed method here uses: any other code, or empty
                // data, quietly skips the share with no toast.
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    oks.setTitle(title);
                    // The diary title doubles as the message text.
                    oks.setText(title);
                    // TextUtils.isEmpty treats null and "" alike, so either one swaps in the same
                    // fixed image. That image serves as both the cover and the share URL, as on
                    // the next line.
                    oks.setImageUrl(TextUtils.isEmpty(faceImg) ? "http://img.mall.example/prod/efee340a2c074a1aa7418f25447f3f4b.png" : faceImg);
                    oks.setUrl(TextUtils.isEmpty(faceImg) ? "http://img.mall.example/prod/efee340a2c074a1aa7418f25447f3f4b.png" : faceImg);
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            // The member id is read from BQJSPUtils only when onShare runs. For
                            // example, diaryId "42", invite code "A1" and member "7" give
                            // "/pages/Ip/IpDetails/IpDetails?diaryId=42&cd=A1&inviter=7".
                            paramsToShare.setWxPath("/pages/Ip/IpDetails/IpDetails?diaryId=" + diaryId
                                    + "&cd=" + response.body().getData().getUserInviteCode()
                                    + "&inviter=" + BQJSPUtils.getMemberId(context));//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });

    }

    /**
     * 内部转介绍
     *
     * @param context
     */
    public static void shareInternalReferral(final Context context) {
        // Takes no caller data besides context; every variable part of the share comes from the
        // server reply.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    // The invite code is embedded in the title and text. For example, code "A1"
                    // gives "客服A1邀您入驻示例商城，引领团队，共创辉煌".
                    oks.setTitle("客服" + response.body().getData().getUserInviteCode() + "邀您入驻示例商城，引领团队，共创辉煌");
                    oks.setText("客服" + response.body().getData().getUserInviteCode() + "邀您入驻示例商城，引领团队，共创辉煌");
                    // One fixed image serves as both the cover and the share URL.
                    oks.setImageUrl("http://img.mall.example/prod/0a727bc233aa4f77ac4c7bafa73b4805.jpg");
                    oks.setUrl("http://img.mall.example/prod/0a727bc233aa4f77ac4c7bafa73b4805.jpg");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            // Unlike most paths in this class, this one has no leading slash, and
                            // its query carries only cd and inviter.
                            paramsToShare.setWxPath("pages/applyCustomer/customerTel/customerTel" + "?cd=" + response.body().getData().getUserInviteCode()
                                    + "&inviter=" + BQJSPUtils.getMemberId(context));//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });


    }


    /**
     * 预售活动分享
     *
     * @param preSaleId
     */
    public static void sharePresaleDetails(final Context context, final String goodName, final String preSaleId, final String faceUrl) {
        // Pre-sale share: the title is personalised with the local nickname, and a successful
        // share is reported back to the server.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    // The nickname is read twice from BQJSPUtils, and a null or empty one becomes
                    // "你的好友". For example, an empty nickname and goodName "Tea" give
                    // "你的好友向你分享了一个热卖好物Tea".
                    String title = (TextUtils.isEmpty(BQJSPUtils.getNickName(context)) ? "你的好友" : BQJSPUtils.getNickName(context)) + "向你分享了一个热卖好物" + goodName;
                    oks.setTitle(title);
                    oks.setText(title);
                    // faceUrl is used as both cover and link with no fallback when it is empty.
                    oks.setImageUrl(faceUrl);
                    oks.setUrl(faceUrl);
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            // preId carries preSaleId. For example, preSaleId "9", code "A1" and
                            // member "7" give
                            // "/pages/main/previewDetails/previewDetails?preId=9&cd=A1&inviter=7".
                            paramsToShare.setWxPath("/pages/main/previewDetails/previewDetails?preId=" + preSaleId + "&cd=" + response.body().getData().getUserInviteCode()
                                    + "&inviter=" + BQJSPUtils.getMemberId(context));//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Besides the toast, success calls shareCount with preSaleId and type
                            // value 1, and the reply is not examined.
                            ToastUtils.showShortToast(context, "分享成功");
                            ModuleMainApiManager.shareCount(preSaleId, 1, new JsonCallback<BQJResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<BQJResponse<Object>> response) {

                                }
                            });
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // Unlike most siblings here, a failure also gets a toast.
                            ToastUtils.showShortToast(context, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });

    }

    /**
     * 支付类型-红包分享
     *
     * @param payGiftId
     */
    public static void sharePayGift(final Context context, final String payGiftId) {
        // Gift-packet share: the title, text and image are fixed, and only payGiftId and the reply
        // vary the outcome.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    oks.setTitle("您的好友送您一个红包，点击领取");
                    oks.setText("您的好友送您一个红包，点击领取");
                    oks.setImageUrl("http://img.mall.example/prod/db280fb3025c4b3d9ff7a595fbcc0edd.jpg");
                    oks.setUrl("http://img.mall.example/prod/db280fb3025c4b3d9ff7a595fbcc0edd.jpg");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            // Adds a fixed source marker between cd and inviter. For example,
                            // payGiftId "3", code "A1" and member "7" give
                            // "/pages/discountBuy/sharePackets/sharePackets?payGiftId=3&cd=A1&source=bqj_pay_gift&inviter=7".
                            paramsToShare.setWxPath("/pages/discountBuy/sharePackets/sharePackets?payGiftId=" + payGiftId +
                                    "&cd=" + response.body().getData().getUserInviteCode() + "&source=bqj_pay_gift" +
                                    "&inviter=" + BQJSPUtils.getMemberId(context));//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });

    }

    /**
     * 邀请好友分享
     *
     * @param context
     */
    public static void inviteFriend(final Context context) {
        // The member id is read once, before the request, so the path uses the value stored at
        // call time even if it changes before the reply arrives.
        String userId = BQJSPUtils.getMemberId(context);
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    // The nickname comes from the server reply, not local storage. Java string
                    // concatenation renders a null nickname as "null" at the start of the title.
                    String title = response.body().getData().getNickName() + "发现了一个宝藏平台-示例商城";
                    oks.setTitle(title);
                    oks.setText(title);
                    oks.setImageUrl("http://img.mall.example/prod/74f0287966c942e0b628af35ac460d7f.png");
                    oks.setUrl("http://img.mall.example/prod/74f0287966c942e0b628af35ac460d7f.png");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            // The home path is tagged cn=BQJ_poster_under.
                            // shareTaskInviteNewFriend builds the same path but uses
                            // source=BQJ_points instead.
                            paramsToShare.setWxPath("/pages/main/home/home" + "?cd=" + response.body().getData().getUserInviteCode()
                                    + "&inviter=" + userId + "&cn=BQJ_poster_under");//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });
    }

    /**
     * 任务邀请新人分享
     *
     * @param context
     */
    public static void shareTaskInviteNewFriend(final Context context) {
        // Same card as inviteFriend; only the path's tracking parameter and the moment the member
        // id is read differ.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    // Here the member id is read only after a successful reply, rather than when
                    // the method is called.
                    String userId = BQJSPUtils.getMemberId(context);
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    String title = response.body().getData().getNickName() + "发现了一个宝藏平台-示例商城";
                    oks.setTitle(title);
                    oks.setText(title);
                    oks.setImageUrl("http://img.mall.example/prod/74f0287966c942e0b628af35ac460d7f.png");
                    oks.setUrl("http://img.mall.example/prod/74f0287966c942e0b628af35ac460d7f.png");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            paramsToShare.setWxPath("/pages/main/home/home" + "?cd=" + response.body().getData().getUserInviteCode()
                                    + "&inviter=" + userId + "&source=BQJ_points");//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });

    }


    /**
     * 盲盒抽奖分享到微信好友
     */
    public static void shareBlindBox(final Context context, final String blindBoxId, final String drawPrice) {
        // The member id is captured before the request, as in inviteFriend.
        String userId = BQJSPUtils.getMemberId(context);
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    // drawPrice is inserted exactly as given after the ¥ sign. For example, "9.9"
                    // gives "¥9.9超值盲盒，快来开启你的福利惊喜吧".
                    String title = "¥" + drawPrice + "超值盲盒，快来开启你的福利惊喜吧";
                    oks.setTitle(title);
                    oks.setText(title);
                    oks.setImageUrl("http://img.mall.example/prod/906161175a1f4e99be55272a296d307a.jpg");
                    oks.setUrl("http://img.mall.example/prod/906161175a1f4e99be55272a296d307a.jpg");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);//设置分享类型，如是小程序设置为 Platform.SHARE_WXMINIPROGRAM,普通分享设置为Platform.SHARE_WEBPAGE
                            // No leading slash, and the order is blindBoxId, inviter, cd, source.
                            // For example, id "5", member "7" and code "A1" give
                            // "pages/mysteryBox/mysteryBoxDetails/mysteryBoxDetails?blindBoxId=5&inviter=7&cd=A1&source=BQJ_blindBox".
                            paramsToShare.setWxPath("pages/mysteryBox/mysteryBoxDetails/mysteryBoxDetails?blindBoxId=" + blindBoxId + "&inviter=" + userId + "&cd=" + response.body().getData().getUserInviteCode() +
                                    "&source=BQJ_blindBox");//小程序路径
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });
    }

    /**
     * 盲盒福利分享卡分享-跳首页
     */
    public static void shareBlindBoxPropsCard(final Context context) {
        // Uses the same image and source tag as shareBlindBox, but has a fixed title and lands on
        // the home page instead of a box detail page.
        String userId = BQJSPUtils.getMemberId(context);
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    String title = "超划算盲盒已就位，快来开启你的惊喜福利吧";
                    oks.setTitle(title);
                    oks.setText(title);
                    oks.setImageUrl("http://img.mall.example/prod/906161175a1f4e99be55272a296d307a.jpg");
                    oks.setUrl("http://img.mall.example/prod/906161175a1f4e99be55272a296d307a.jpg");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);
                            // Gives "/pages/main/home/home?inviter=7&cd=A1&source=BQJ_blindBox"
                            // for member "7" and code "A1".
                            paramsToShare.setWxPath("/pages/main/home/home" + "?inviter=" + userId +
                                    "&cd=" + response.body().getData().getUserInviteCode() + "&source=BQJ_blindBox");
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });
    }

    /**
     * 分享店铺
     *
     * @param storeId
     */
    public static void shareShop(final Context context, final String storeId) {
        // Shop share: the reply supplies only the invite code.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    String title = "你的好友向你分享了她的旗舰店铺，快去看看吧";
                    oks.setTitle(title);
                    oks.setText(title);
                    oks.setImageUrl("http://img.mall.example/prod/195cb56df1824484a9e8c31cc8ea57ad.jpg");
                    oks.setUrl("http://img.mall.example/prod/195cb56df1824484a9e8c31cc8ea57ad.jpg");
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            paramsToShare.setShareType(11);
                            // This path carries storeId and cd but no inviter. For example,
                            // storeId "12" and code "A1" give
                            // "/pages/main/home/home?storeId=12&cd=A1".
                            paramsToShare.setWxPath("/pages/main/home/home" + "?storeId=" + storeId + "&cd=" + response.body().getData().getUserInviteCode());
                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });
    }


    /**
     * ip与机构日记
     *
     * @param isMoment 是否分享到朋友圈，否则分享到微信好友
     * @param title
     * @param description
     * @param urlLink
     * @param img
     */
    public static void shareIpDiaryForWechat(boolean isMoment, Context context, String title, String description, String urlLink, String img) {
        // Follows the same steps as shareWechatForLink, with isMoment as the first argument and a
        // separate description as the message text. It has no listener, so no outcome produces a
        // toast.
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(isMoment ? WechatMoments.NAME : Wechat.NAME);
        oks.setTitle(title);
        oks.setText(description);
        // An empty img falls back to the app logo bitmap instead of a URL cover.
        if (EmptyUtils.isEmpty(img)) {
            oks.setImageData(CommonUtils.getBitmap(context, R.mipmap.ic_logo));
        } else {
            oks.setImageUrl(img);
        }
        oks.setUrl(urlLink);
        oks.show(context);
    }

    /**
     * 微信小程序分享商品
     *  @param context               上下文
     * @param goodsId               商品Id
     * @param goodsName             商品名称
     * @param goodsImgBitmap        商品图片
     * @param goodsType             商品类型
     * @param goodsUrl              分享链接
     * @param shareId               分享来源类型
     */
    public static void shareGoodsForMini(final Context context, final String goodsId, final String goodsName, Bitmap goodsImgBitmap,
                                         final String goodsType, final String goodsUrl, final int shareId) {
        // goodsImgBitmap is captured (it is effectively final) and becomes the only cover image,
        // with no URL fallback.
        ModuleMainApiManager.getShareInfo(new JsonCallback<BQJResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(final Response<BQJResponse<ShareInfoBean>> response) {
                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData())) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    oks.setTitle(goodsName);
                    // The message text is deliberately empty; only goodsName shows as the title.
                    oks.setText("");

                    oks.setImageData(goodsImgBitmap);

                    oks.setUrl(goodsUrl);
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            //设置分享类型 , 如果是小程序,就一定要设置为Platform.SHARE_WXMINIPROGRAM
                            paramsToShare.setShareType(11);
                            // A StringBuilder is used because the optional goodBuyTemp suffixes
                            // depend on shareId and goodsType.
                            StringBuilder stringBuilder = new StringBuilder("pages/mall/goodDetails/goodDetails" +
                                    "?goodsId=" + goodsId);

                            stringBuilder.append("&cd=" + response.body().getData().getUserInviteCode());
                            stringBuilder.append("&inviter=" + BQJSPUtils.getMemberId(context));
                            stringBuilder.append("&cn=share");
                            // shareId 8 or 9 appends BQJ_points and 10 appends BQJ_blindBox; any
                            // other value adds nothing here. For example, goodsId "5", code "A1",
                            // member "7", shareId 8 and an empty goodsType give
                            // "pages/mall/goodDetails/goodDetails?goodsId=5&cd=A1&inviter=7&cn=share&goodBuyTemp=BQJ_points".
                            if (shareId == 8 || shareId == 9) {
                                stringBuilder.append("&goodBuyTemp=BQJ_points");
                            }
                            if (shareId == 10) {
                                stringBuilder.append("&goodBuyTemp=BQJ_blindBox");
                            }

                            // Whatever shareId was, a non-empty goodsType then adds its own
                            // goodBuyTemp entry after any entry added above.
                            if (!TextUtils.isEmpty(goodsType)) {
                                stringBuilder.append("&goodBuyTemp=" + goodsType);
                            }
                            paramsToShare.setWxPath(stringBuilder.toString());//小程序路径

                        }
                    });
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShortToast(context, "分享成功");
                            // Success reports the share through shareCount with goodsId and type
                            // value 3, ignoring the reply.
                            ModuleMainApiManager.shareCount(goodsId, 3, new JsonCallback<BQJResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<BQJResponse<Object>> response) {

                                }
                            });
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                            // Failures get a toast here, like sharePresaleDetails.
                            ToastUtils.showShortToast(context, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtils.showShortToast(context, "取消分享");
                        }
                    });
                    oks.show(context);
                }
            }
        });

    }

    /**
     * 分享商品到朋友圈
     */
    public static void shareGoodsWechatMoment(final Context context, final String goodsId, double goodsPrice, String goodsName,
                                              String goodsImgUrl,
                                              String goodsUrl) {
        // Goes straight to WechatMoments with no server call and no customize callback, so it
        // posts an ordinary link to goodsUrl rather than a mini-program card.
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(WechatMoments.NAME);
        // The double is concatenated with Java's default formatting, so 9.9 gives "9.9元…" and 10
        // gives "10.0元…".
        oks.setTitle(goodsPrice + "元" + goodsName + "分享给你");
        oks.setText(goodsPrice + "元" + goodsName + "分享给你");
        // 网络图片
        oks.setImageUrl(goodsImgUrl);
        oks.setUrl(goodsUrl);

        // 设置分享事件回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShortToast(context, "分享成功,点击可继续分享");
                // Only success is reported, through shareCount with type value 3. Error and cancel
                // are silent, with no toast.
                ModuleMainApiManager.shareCount(goodsId, 3, new JsonCallback<BQJResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<BQJResponse<Object>> response) {

                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(context);
    }

}
