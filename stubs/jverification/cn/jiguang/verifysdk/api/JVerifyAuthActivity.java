// Stand-in for the JVerification SDK: the sign-in page, built in code. It shows the masked device
// number, the privacy line with its checkbox, the login button and the app's custom views. Login
// with the box ticked answers 6000 with the token "jv:" + number; Back answers 6002.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class JVerifyAuthActivity extends Activity {
    private CheckBox privacyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JVerificationInterface.authActivity = this;
        final JVerifyUIConfig c = JVerificationInterface.config;
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);

        if (!c.navHidden) {
            TextView nav = new TextView(this);
            nav.setText(c.navText);
            nav.setTextSize(16);
            nav.setGravity(Gravity.CENTER);
            nav.setPadding(0, dp(12), 0, dp(12));
            root.addView(nav, new RelativeLayout.LayoutParams(-1, -2));
        }

        String phone = JVerificationInterface.phone();
        TextView number = new TextView(this);
        number.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        number.setTextColor(c.numberColor);
        number.setTextSize(c.numberSize);
        number.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(number, at(c.numFieldOffsetY));

        LinearLayout privacy = new LinearLayout(this);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        privacyBox = new CheckBox(this);
        privacyBox.setChecked(c.privacyState);
        privacy.addView(privacyBox);
        StringBuilder line = new StringBuilder("登录即同意");
        for (PrivacyBean bean : c.privacyBeans) {
            line.append(bean.name).append(bean.separator == null ? "" : bean.separator);
        }
        TextView privacyText = new TextView(this);
        privacyText.setText(line);
        privacyText.setTextSize(12);
        privacy.addView(privacyText);
        root.addView(privacy, at(c.privacyTopOffsetY));

        Button login = new Button(this);
        login.setText(c.logBtnText);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacyBox.isChecked()) {
                    if (c.hintToast != null) {
                        c.hintToast.show();
                    }
                    return;
                }
                // The operator is always "CM" in this stub, whereas the SDK reports the carrier
                // that issued the token.
                answer(6000, "jv:" + JVerificationInterface.phone(), "CM");
                if (JVerificationInterface.autoFinish) {
                    finish();
                }
            }
        });
        root.addView(login, at(c.logBtnOffsetY));

        for (int i = 0; i < c.customViews.size(); i++) {
            final View view = c.customViews.get(i);
            final boolean finishFlag = c.customFinish.get(i);
            final JVerifyUIClickCallback callback = c.customCallbacks.get(i);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClicked(JVerifyAuthActivity.this, view);
                    }
                    if (finishFlag) {
                        finish();
                    }
                }
            });
            root.addView(view);
        }
        setContentView(root);
    }

    private RelativeLayout.LayoutParams at(int offsetY) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.setMargins(dp(25), dp(offsetY), dp(25), 0);
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void answer(int code, String content, String operator) {
        if (JVerificationInterface.listener != null) {
            JVerificationInterface.listener.onResult(code, content, operator);
        }
    }

    @Override
    public void onBackPressed() {
        answer(6002, "user cancelled", "");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (JVerificationInterface.authActivity == this) {
            JVerificationInterface.authActivity = null;
        }
        super.onDestroy();
    }
}
