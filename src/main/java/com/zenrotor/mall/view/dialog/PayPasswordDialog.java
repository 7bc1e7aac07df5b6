/*
 * Collects a six-digit pay password in a dialog that is 85% of the screen wide. The constructor
 * only stores the amount, title and listener. onCreate builds the views, so the boxes array is
 * filled only once the dialog is first created. An EditText takes the input. Its TextWatcher
 * redraws the six boxes as dots on each change, and when the text reaches PASSWORD_LENGTH it
 * dismisses the dialog and hands the text to onSubmit. The close icon only dismisses; the forget
 * link dismisses and then calls onForgetPayPassword.
 */
package com.zenrotor.mall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrotor.mall.R;

/**
 * Six-digit pay password entry: the amount under its label (e.g. "支付金额" / "提现金额"), six
 * boxes filled with dots as digits are typed, and a "忘记密码？" link. The sixth digit closes the
 * dialog and hands the password to onSubmit; the link closes it and calls onForgetPayPassword.
 */
public class PayPasswordDialog extends Dialog {
    /**
     * Sets both how many boxes are inflated and the exact length that triggers submission, so
     * changing it changes both together.
     */
    private static final int PASSWORD_LENGTH = 6;

    public interface onSubmitWithDraw {
        void onSubmit(String password);

        void onForgetPayPassword();
    }

    private final String amount;
    private final String title;
    private final onSubmitWithDraw listener;
    /**
     * One view per digit position, indexed from 0; the entries stay null until onCreate inflates
     * them.
     */
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];

    public PayPasswordDialog(@NonNull Context context, String amount, String title, onSubmitWithDraw listener) {
        super(context);
        this.amount = amount;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_password);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a display 1080 px wide gives a dialog 918 px wide; the cast drops any
            // fraction.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
            // Asks for the soft keyboard to stay shown while the dialog is up, so digits can be
            // typed straight away.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Outside taps do not close the dialog; the close icon, the forget link, a complete
        // password or back still do.
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_pay_pwd_title)).setText(title);
        ((TextView) findViewById(R.id.tv_pay_pwd_amount)).setText("¥" + amount);
        LinearLayout llBoxes = findViewById(R.id.ll_pay_pwd_boxes);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pay_password_box, llBoxes, false);
            llBoxes.addView(boxes[i]);
        }
        EditText etPassword = findViewById(R.id.et_pay_pwd);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is redrawn on each change. With 3 characters, boxes 0 to 2 show a dot
                // and boxes 3 to 5 are cleared, so deleting a digit also empties its box.
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // Submission happens only when the length equals PASSWORD_LENGTH exactly. The
                // dialog is dismissed first, then the listener gets the typed digits.
                if (s.length() == PASSWORD_LENGTH) {
                    dismiss();
                    if (listener != null) {
                        listener.onSubmit(s.toString());
                    }
                }
            }
        });
        // Focuses the field so that typed digits go to it and reach the watcher above.
        etPassword.requestFocus();
        findViewById(R.id.img_pay_pwd_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(v -> {
            // Dismisses before the callback, so the listener can open another screen without this
            // dialog on top.
            dismiss();
            if (listener != null) {
                listener.onForgetPayPassword();
            }
        });
    }
}
