/*
 * Bottom popup that shows a title and body text passed to its constructor, and closes when either
 * the close image or the acknowledge button is tapped. The texts are held until onCreate, where
 * the views are bound and then filled.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OrderConfirmDescPopupWindow extends BottomPopupView {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_i_know)
    Button btnIKnow;
    private String mTitle;
    private String mContent;

    public OrderConfirmDescPopupWindow(Context context, String mTitle, String mContent) {
        super(context);
        this.mTitle = mTitle;
        this.mContent = mContent;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initView, whose setText calls would otherwise reach null
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.img_close, R.id.btn_i_know})
    public void onClick() {
        dismiss();
    }

    private void initView() {
        ////初始化一下界面中不宜直接设定的东西
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_post_fee_desc;
    }
}
