package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 小程序直播间弹窗: the live room's picture; a tap opens the room in the mini program's live
 * player and closes the popup, the close icon only closes it.
 */
public class AppletLivePopupWindow extends CenterPopupView {
    private String livePic;
    private String roomId;

    public AppletLivePopupWindow(Context context, String livePic, String roomId) {
        super(context);
        this.livePic = livePic;
        this.roomId = roomId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imgLivePic = findViewById(R.id.img_live_pic);
        Glide.with(getContext()).load(livePic).into(imgLivePic);
        imgLivePic.setOnClickListener(v -> {
            jumpToLiveRoom();
            dismiss();
        });
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Opens the room through WeChat's live player plugin of the mini program.
     */
    private void jumpToLiveRoom() {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=" + roomId;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_applet_live;
    }
}
