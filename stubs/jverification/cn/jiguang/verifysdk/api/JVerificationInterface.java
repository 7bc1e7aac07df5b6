// Stand-in for the JVerification SDK (carrier one-key sign-in): no carrier gateway here. It is
// available once init ran, unless the system property jverification.enable is "false". loginAuth
// opens JVerifyAuthActivity, a plain page; its login token is "jv:" + the device's number, the
// system property jverification.phone (default 13800138000).
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static boolean inited;
    static JVerifyUIConfig config = new JVerifyUIConfig.Builder().build();
    static VerifyListener listener;
    static boolean autoFinish;
    static Activity authActivity;

    static String phone() {
        return System.getProperty("jverification.phone", "13800138000");
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        inited = true;
    }

    public static boolean checkVerifyEnable(Context context) {
        return inited && !"false".equals(System.getProperty("jverification.enable"));
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener preLoginListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                preLoginListener.onResult(7000, "preLogin success");
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig uiConfig) {
        config = uiConfig;
    }

    public static void loginAuth(Context context, boolean finish, VerifyListener verifyListener) {
        listener = verifyListener;
        autoFinish = finish;
        Intent intent = new Intent(context, JVerifyAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void dismissLoginAuthActivity() {
        if (authActivity != null) {
            authActivity.finish();
        }
    }

    public static void clearPreLoginCache() {
        // The stand-in caches no pre-login token.
    }
}
