/*
 * Centered reminder dialog showing a caller-given title and content, with two buttons whose labels
 * are set in code to disagree and agree. Disagree only dismisses. Agree calls the listener and
 * then dismisses. Views are bound in onCreate before text and button shapes are applied.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 弹窗-提示
 */
public class ReminderPopupWindow extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    private Context activity;
    /**
     * Called only on agree and never null-checked, so it has to be supplied.
     */
    private OnAgreementListener onAgreementListener;
    private String title;
    private String content;

    public ReminderPopupWindow(Context activity, String title, String content, OnAgreementListener onAgreementListener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.onAgreementListener = onAgreementListener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // These labels replace whatever text the layout gives the two buttons.
        tvCacel.setText("不同意");
        tvOpen.setText("同意");
        initView();
    }

    @OnClick({R.id.tv_cacel, R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel:
                dismiss();
                break;
            case R.id.tv_open:
                // The listener runs before dismissal starts.
                onAgreementListener.onAgree();
                dismiss();
                break;
        }
    }

    public interface OnAgreementListener {
        void onAgree();
    }


    private void initView() {
        tvTitle.setText(title);
        tvContent.setText(content);
        // Cancel gets a white fill with a 1-wide coloured stroke and agree a solid fill; both use
        // corner value 13, so the two buttons are visually told apart.
        ShapeUtils.shapeFilletStroke(tvCacel, 13, R.color.white, 1, R.color.coloreb6f82);
        ShapeUtils.shapeFillet(tvOpen, 13, R.color.coloreb6f82);

    }

    @Override
    protected int getMaxWidth() {
        // Width is capped at 80% of the screen, and height is kept between the 300 dp minimum and
        // the 400 dp maximum.
        return (int) (ScreenUtils.getScreenWidth(activity) * 0.8);
    }


    @Override
    protected int getMaxHeight() {
        return DisplayUtils.dip2px(activity, 400);
    }

    @Override
    public int getMinimumHeight() {
        return DisplayUtils.dip2px(activity, 300);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reminder;
    }

}
