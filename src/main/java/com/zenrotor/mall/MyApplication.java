package com.zenrotor.mall;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.idlefish.flutterboost.FlutterBoost;
import com.luliang.shapeutils.DevShapeUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide state the screens share, and the setup that needs no consent: the HTTP client, the
 * logger, the shape utils and FlutterBoost with the app's delegate and plugins. The third-party SDKs
 * start only after the privacy consent (SplashActivity).
 */
public class MyApplication extends Application {
    private static Context context;
    private static HttpProxyCacheServer proxy;
    /**
     * Goods ids the member asked to be reminded of; the list adapters show them as "reminded".
     */
    public static List<String> remindIds = new ArrayList<>();
    public static boolean showPresaleDialog;
    public static boolean hasShortVideo;
    public static boolean shortVideoVolumeFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkGo.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        DevShapeUtils.init(this);
        // Dart's pushes of native and Flutter pages reach the delegate, its channel calls the plugins.
        FlutterBoost.instance().setup(this, new BQJFlutterBoostDelegate(), engine -> {
            engine.getPlugins().add(new BQJCommonMethodPlugin());
            engine.getPlugins().add(BQJMethodChannel.getInstance());
        });
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isContainsId(String goodsId) {
        return remindIds.contains(goodsId);
    }

    /**
     * The video cache the players open their URLs through.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
