/*
 * Bottom sheet offering three visibility levels, keyed by the flags all, agent_auth and
 * member_auth. The constructor takes the current flag, and after binding, initView marks the
 * matching row. A tap on a row marks that row, passes a display label and its flag to the
 * listener, and dismisses the popup. The caller therefore gets both the text to show and the flag
 * to keep.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.BottomPopupView;

public class IpDiaryLookAuthPopupWindow extends BottomPopupView {
    @BindView(R.id.ipfb_pprl1)
    RelativeLayout ipfbPprl1;
    @BindView(R.id.ipfb_pprl2)
    RelativeLayout ipfbPprl2;
    @BindView(R.id.ipfb_pprl3)
    RelativeLayout ipfbPprl3;
    @BindView(R.id.ipfb_ppimg1)
    ImageView ipfbPpimg1;
    @BindView(R.id.ipfb_ppimg2)
    ImageView ipfbPpimg2;
    @BindView(R.id.ipfb_ppimg3)
    ImageView ipfbPpimg3;

    /**
     * Flag of the row marked on open; only the three known flags mark a row.
     */
    private String defaultChoosed;

    /**
     * Called with a display label and its matching flag when a row is tapped.
     */
    public interface onAuthChangedListenner {
        void onChanged(String showName, String flag);
    }

    private onAuthChangedListenner onAuthChangedListenner;

    public IpDiaryLookAuthPopupWindow(Context context, String defaultChoosed, onAuthChangedListenner onAuthChangedListenner) {
        super(context);
        this.onAuthChangedListenner = onAuthChangedListenner;
        this.defaultChoosed = defaultChoosed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A switch on a String throws NullPointerException when defaultChoosed is null. An unknown
        // flag matches no case and leaves every image as the layout set it.
        switch (defaultChoosed) {
            case "all":
                ipfbPpimg1.setImageResource(R.drawable.sex1);
                ipfbPpimg2.setImageResource(R.drawable.sex2);
                ipfbPpimg3.setImageResource(R.drawable.sex2);
                break;
            case "agent_auth":
                ipfbPpimg1.setImageResource(R.drawable.sex2);
                ipfbPpimg2.setImageResource(R.drawable.sex1);
                ipfbPpimg3.setImageResource(R.drawable.sex2);
                break;
            case "member_auth":
                ipfbPpimg1.setImageResource(R.drawable.sex2);
                ipfbPpimg2.setImageResource(R.drawable.sex2);
                ipfbPpimg3.setImageResource(R.drawable.sex1);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ip_diary_auth_look;
    }

    @OnClick({R.id.ipfb_pprl1, R.id.ipfb_pprl2, R.id.ipfb_pprl3})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each row marks itself with sex1 and the other two with sex2, the same pattern
            // initView draws for the matching flag.
            case R.id.ipfb_pprl1:
                ipfbPpimg1.setImageResource(R.drawable.sex1);
                ipfbPpimg2.setImageResource(R.drawable.sex2);
                ipfbPpimg3.setImageResource(R.drawable.sex2);
                // The flag sent here is one that initView accepts, so passing it to a new popup
                // reopens it with this row marked; for example, tapping the second row sends
                // agent_auth.
                onAuthChangedListenner.onChanged("全部", "all");
                dismiss();
                break;
            case R.id.ipfb_pprl2:
                ipfbPpimg1.setImageResource(R.drawable.sex2);
                ipfbPpimg2.setImageResource(R.drawable.sex1);
                ipfbPpimg3.setImageResource(R.drawable.sex2);
                onAuthChangedListenner.onChanged("代理", "agent_auth");
                dismiss();
                break;
            case R.id.ipfb_pprl3:
                ipfbPpimg1.setImageResource(R.drawable.sex2);
                ipfbPpimg2.setImageResource(R.drawable.sex2);
                ipfbPpimg3.setImageResource(R.drawable.sex1);
                onAuthChangedListenner.onChanged("会员", "member_auth");
                dismiss();
                break;
        }
    }
}
