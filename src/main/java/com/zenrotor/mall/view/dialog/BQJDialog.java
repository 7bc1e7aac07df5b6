package com.zenrotor.mall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrotor.mall.R;

/**
 * The app's confirm dialog: a title, a message and a "取消" / "确定" button pair (only "确定" when
 * single). Setters return the dialog, so it is built in one chain and then shown. Either button
 * closes the dialog first and then calls the listener.
 */
public class BQJDialog extends Dialog {
    private String title;
    private String message;
    private String yes = "确定";
    private String no = "取消";
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }

    public BQJDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bqj);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);

        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        TextView tvMessage = findViewById(R.id.tv_dialog_message);
        TextView tvYes = findViewById(R.id.tv_dialog_yes);
        TextView tvNo = findViewById(R.id.tv_dialog_no);
        View viewLine = findViewById(R.id.view_dialog_button_line);

        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        tvYes.setText(yes);
        tvNo.setText(no);
        tvNo.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);

        tvYes.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onYesClick();
            }
        });
        tvNo.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onNoClick();
            }
        });
    }

    public BQJDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BQJDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Label of the confirm button, "确定" by default.
     */
    public BQJDialog setYes(String yes) {
        this.yes = yes;
        return this;
    }

    /**
     * Label of the cancel button, "取消" by default.
     */
    public BQJDialog setNo(String no) {
        this.no = no;
        return this;
    }

    /**
     * true shows the confirm button alone.
     */
    public BQJDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public BQJDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
