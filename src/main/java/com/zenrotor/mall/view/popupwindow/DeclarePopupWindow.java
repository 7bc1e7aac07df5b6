/*
 * Shows a centered XPopup dialog with a title, a body text and an optional close icon. The text
 * comes from the two strings given to the constructor, or from a DeclareEnum when either string is
 * missing. setShowClose only stores a flag, which initView reads once during onCreate.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.DeclareEnum;
import com.lxj.xpopup.core.CenterPopupView;

public class DeclarePopupWindow extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_close)
    ImageView imgClose;


    private Context mContext;

    private DeclareEnum declareEnum;
    private String title;
    private String content;
    /**
     * Read only in initView, so setShowClose must be called before the popup is created; a later
     * call does not change a dialog already built.
     */
    private boolean showClose = false;

    public DeclarePopupWindow(Context context, DeclareEnum declareEnum) {
        super(context);
        this.mContext = context;
        this.declareEnum = declareEnum;
    }

    public DeclarePopupWindow(@NonNull Context context, String title, String content) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (showClose) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }
        // The enum is used when either string is null or empty. With the enum constructor both
        // strings stay null, so that path always takes this branch.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            tvTitle.setText(declareEnum.getTitle());
            tvContent.setText(declareEnum.getContent());
        } else {
            tvTitle.setText(title);
            tvContent.setText(content);
        }
    }

    public void setShowClose(boolean show) {
        showClose = show;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.help_popupwindow;
    }

    @OnClick({R.id.img_close})
    public void onClick(View view) {
        // The switch has only the close case, the single id bound to this method.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
        }
    }
}
