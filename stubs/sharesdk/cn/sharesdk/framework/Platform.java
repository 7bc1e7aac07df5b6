// Stand-in for ShareSDK: a sign-in/share platform. No WeChat or QQ app here: showUser completes the
// authorization with the account held for the platform, from the system properties
// sharesdk.<Name>.openid / .unionid / .nickname / .icon (defaults: openid_<Name>, unionid_<Name>,
// <Name> user, ""), unless the MobSDK privacy grant is false, which ends in onError.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * removeCookie is ignored in this stub; ShareSDK also clears the platform's web sign-in
     * cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.values.clear();
    }

    /**
     * Empty in this stub; in ShareSDK, passing true turns off sign-in through the platform's
     * installed app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * account is ignored here; ShareSDK fetches that user's details, or the signed-in user's when
     * it is null.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!MobSDK.getPolicyGrantResult()) {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("privacy policy not granted"));
                    }
                    return;
                }
                String key = "sharesdk." + name + ".";
                db.values.put("openid", System.getProperty(key + "openid", "openid_" + name));
                db.values.put("unionid", System.getProperty(key + "unionid", "unionid_" + name));
                db.values.put("nickname", System.getProperty(key + "nickname", name + " user"));
                db.values.put("icon", System.getProperty(key + "icon", ""));
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>(db.values));
                }
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String wxPath;
        private int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public void setWxPath(String wxPath) { this.wxPath = wxPath; }
        public void setShareType(int shareType) { this.shareType = shareType; }

        @Override
        public String toString() {
            return "title=" + title + ", text=" + text + ", url=" + url
                    + ", image=" + (imageData != null ? "bitmap" : imageUrl)
                    + ", wxPath=" + wxPath + ", shareType=" + shareType;
        }
    }
}
