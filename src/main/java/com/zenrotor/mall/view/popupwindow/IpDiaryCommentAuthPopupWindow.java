/*
 * Bottom sheet with a yes row and a no row for a single true/false comment permission. The
 * starting choice comes from the constructor, and initView draws it once binding has run. A tap on
 * either row redraws both markers, reports true or false to the listener and dismisses the popup.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.BottomPopupView;

public class IpDiaryCommentAuthPopupWindow extends BottomPopupView {
    @BindView(R.id.img_yes)
    ImageView imgYes;
    @BindView(R.id.rl_yes)
    LinearLayout rlYes;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;

    /**
     * Chooses the row marked when the popup opens; true marks the yes row.
     */
    private boolean defaultChoose = true;

    /**
     * Receives the user's choice; it is called once per tap, just before the popup dismisses.
     */
    public interface onAuthChangedListenner {
        void onChanged(boolean allowed);
    }

    private onAuthChangedListenner onAuthChangedListenner;

    public IpDiaryCommentAuthPopupWindow(Context context, boolean defaultChoose, onAuthChangedListenner onAuthChangedListenner) {
        super(context);
        this.onAuthChangedListenner = onAuthChangedListenner;
        this.defaultChoose = defaultChoose;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The chosen row gets sex1 and the other row sex2. For example, defaultChoose false shows
        // sex1 on the no row.
        if (defaultChoose) {
            imgYes.setImageResource(R.drawable.sex1);
            imgNo.setImageResource(R.drawable.sex2);
        } else {
            imgYes.setImageResource(R.drawable.sex2);
            imgNo.setImageResource(R.drawable.sex1);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ip_diary_auth_commnet;
    }


    @OnClick({R.id.rl_yes, R.id.rl_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_yes:
                imgYes.setImageResource(R.drawable.sex1);
                imgNo.setImageResource(R.drawable.sex2);
                // The listener is called directly, so the constructor must be given a non-null
                // one.
                onAuthChangedListenner.onChanged(true);
                dismiss();
                break;
            case R.id.rl_no:
                imgYes.setImageResource(R.drawable.sex2);
                imgNo.setImageResource(R.drawable.sex1);
                onAuthChangedListenner.onChanged(false);
                dismiss();
                break;
        }
    }
}
