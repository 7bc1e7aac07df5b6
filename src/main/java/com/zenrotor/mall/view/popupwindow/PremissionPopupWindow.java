/*
 * Centred dialog that shows the given title and message with cancel and open buttons; open starts
 * the system page of this app's details and closes the dialog, while cancel only closes it. The
 * constructor only stores the two strings, onCreate binds the views and fills them, and onClick
 * tells the two buttons apart by view id.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 弹窗-权限未开启: explains a refused permission (BQJPremissionEnum) and leads to the app's
 * settings page, where the user can turn it on.
 */
public class PremissionPopupWindow extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    private String title;
    private String content;

    public PremissionPopupWindow(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the annotated view fields from the popup's own views, so every use of tvTitle,
        // tvContent, tvCacel and tvOpen must come after this line.
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvContent.setText(content);
        ShapeUtils.shapeFilletStroke(tvCacel, 13, R.color.white, 1, R.color.coloreb6f82);
        ShapeUtils.shapeFillet(tvOpen, 13, R.color.coloreb6f82);
    }

    @OnClick({R.id.tv_cacel, R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel:
                dismiss();
                break;
            case R.id.tv_open:
                // The app's own settings page, where its permissions are switched on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getContext().getPackageName(), null));
                // getContext() need not be an Activity, and starting an activity from another kind
                // of context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }

    @Override
    protected int getMaxWidth() {
        // 80% of the screen width, e.g. 1080 px gives 864.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_premission;
    }
}
