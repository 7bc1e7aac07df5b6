package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.DiaryShareUrlBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.ShareUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Share sheet of an IP diary, shown at the bottom of the diary's player page: WeChat friends get
 * the diary's mini program page, WeChat Moments a link to the diary that the backend makes for
 * this share.
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * The share type the diary's forward link is asked for.
     */
    private static final String SHARE_TYPE_MOMENTS = "moments";
    private final Activity activity;
    private final String diaryId;
    private final String title;
    private final String content;
    private final String faceImg;

    public SharePopupWindow(Activity activity, String diaryId, String title, String content, String faceImg) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_diary_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.diaryId = diaryId;
        this.title = title;
        this.content = content;
        this.faceImg = faceImg;
        // A background lets a touch outside close the sheet.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(v -> {
            dismiss();
            ShareUtils.shareDiaryWechat(activity, diaryId, title, faceImg);
        });
        view.findViewById(R.id.ll_share_moments).setOnClickListener(v -> shareMoments());
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    private void shareMoments() {
        ModuleMainApiManager.getIPDiaryShareUrl(diaryId, SHARE_TYPE_MOMENTS, new JsonCallback<BQJResponse<DiaryShareUrlBean>>(activity) {
            @Override
            public void onSuccess(Response<BQJResponse<DiaryShareUrlBean>> response) {
                if (response.body().getCode() == 0 && response.body().getData() != null) {
                    dismiss();
                    ShareUtils.shareIpDiaryForWechat(true, activity, title, content, response.body().getData().getShareUrl(), faceImg);
                } else {
                    ToastUtils.showShortToast(activity, response.body().getMessage());
                }
            }
        });
    }
}
