/*
 * Centered popup that shows a count text and offers close and share actions. The gift id and count
 * given to the constructor are held until onCreate binds the views and writes the count followed
 * by a fixed suffix. Tapping share passes the gift id to ShareUtils and leaves the popup open.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.ShareUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class PayGiftPopupWindow extends CenterPopupView {
    @BindView(R.id.img_pay_gift_bg)
    ImageView imgPayGiftBg;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_share_weixin)
    ImageView imgShareWeixin;
    @BindView(R.id.tv_red_package_count)
    TextView tvRedPackageCount;
    private String giftId;
    private String redPackageCount;

    public PayGiftPopupWindow(Context context,String giftId,String redPackageCount) {
        super(context);
        this.giftId=giftId;
        this.redPackageCount=redPackageCount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Runs after binding, which is what fills tvRedPackageCount.
        tvRedPackageCount.setText(redPackageCount+"人红包");
    }

    @OnClick({R.id.img_close, R.id.img_share_weixin})
    public void onClick(View view) {
        // Branches on the tapped view's id, which the binding passes through.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.img_share_weixin:
                ShareUtils.sharePayGift(getContext(),giftId);
                break;
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_gift;
    }
}
