// Stand-in for the JVerification SDK: the look of the sign-in page. The plain page keeps the
// texts, positions, privacy state, hint toast and custom views; image paths, sizes and colours of
// the carrier page are accepted and not used.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    String navText = "";
    boolean navHidden;
    int numFieldOffsetY = 180;
    int numberColor = 0xff333333;
    int numberSize = 18;
    int privacyTopOffsetY = 280;
    int logBtnOffsetY = 340;
    String logBtnText = "本机号码一键登录";
    boolean privacyState;
    List<PrivacyBean> privacyBeans = new ArrayList<>();
    Toast hintToast;
    final List<View> customViews = new ArrayList<>();
    final List<Boolean> customFinish = new ArrayList<>();
    final List<JVerifyUIClickCallback> customCallbacks = new ArrayList<>();

    public static class Builder {
        private final JVerifyUIConfig c = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) { return this; }
        public Builder setNumFieldOffsetY(int y) { c.numFieldOffsetY = y; return this; }
        /**
         * Ignored in this stub, as are the privacy line's x offset and the login button's x
         * offset, whereas the SDK moves those parts of its sign-in page to the given positions.
         */
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setPrivacyTopOffsetY(int y) { c.privacyTopOffsetY = y; return this; }
        public Builder setPrivacyOffsetX(int x) { return this; }
        public Builder setLogBtnOffsetY(int y) { c.logBtnOffsetY = y; return this; }
        public Builder setLogBtnOffsetX(int x) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setNavText(String text) { c.navText = text; return this; }
        public Builder setNavTextSize(int size) { return this; }
        public Builder setNavHidden(boolean hidden) { c.navHidden = hidden; return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        /**
         * The return button, status bar, logo and bold number flags are dropped in this stub; the
         * SDK applies each of them to its sign-in page.
         */
        public Builder setNavReturnBtnHidden(boolean hidden) { return this; }
        public Builder setStatusBarTransparent(boolean transparent) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { c.numberColor = color; return this; }
        public Builder setNumberSize(Number size) { c.numberSize = size.intValue(); return this; }
        public Builder setNumberTextBold(boolean bold) { return this; }
        public Builder setLogBtnText(String text) { c.logBtnText = text; return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { c.privacyBeans = list; return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyWithBookTitleMark(boolean mark) { return this; }
        public Builder setPrivacyNavTitleTextSize(int size) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }

        public Builder enableHintToast(boolean enable, Toast toast) {
            c.hintToast = enable ? toast : null;
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            c.customViews.add(view);
            c.customFinish.add(finishFlag);
            c.customCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return c;
        }
    }
}
