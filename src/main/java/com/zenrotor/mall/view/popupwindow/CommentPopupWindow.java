/*
 * A bottom sheet with a single comment field and a submit button. The hint comes from the
 * constructor, with a default prompt used when that hint is empty. Submitting closes the sheet and
 * passes the typed text to the callback.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class CommentPopupWindow extends BottomPopupView {
    private String mHintText;
    private OnSubmitResult mOnSubmitResult;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    public CommentPopupWindow(Context context, String hintText, OnSubmitResult onSubmitResult) {
        super(context);
        mHintText = hintText;
        mOnSubmitResult = onSubmitResult;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Only an empty string triggers the default prompt. The hint must be non-null, because
        // isEmpty is called on it directly.
        etComment.setHint(mHintText.isEmpty() ? "请输入您的评论" : mHintText);
        // Gives the input row a filled, rounded background with radius 20.
        ShapeUtils.shapeFillet(llEdit, 20, R.color.coloreeeeee);
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The sheet is dismissed before the callback runs. The text is still read from the
                // field, and an empty entry is passed on unchanged.
                dismiss();
                mOnSubmitResult.onSubmit(etComment.getText().toString());
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment;
    }

    public interface OnSubmitResult {
        void onSubmit(String inputContent);
    }
}
