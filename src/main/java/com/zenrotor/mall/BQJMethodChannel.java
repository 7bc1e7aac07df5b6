package com.zenrotor.mall;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Native → Flutter calls: tells the Dart side about a native login. One instance, added to the
 * engine's plugins; until it is attached nothing is sent.
 */
public class BQJMethodChannel implements FlutterPlugin {
    private static final BQJMethodChannel instance = new BQJMethodChannel();

    private MethodChannel channel;

    private BQJMethodChannel() {
    }

    public static BQJMethodChannel getInstance() {
        return instance;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "bqj_method_channel");
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel = null;
    }

    /**
     * 原生登录后通知Flutter: the member id, the token (type and token joined) and the phone.
     */
    public void nativeInvokeFlutterLogin(String id, String token, String phone) {
        if (channel == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", id);
        map.put("token", token);
        map.put("phone", phone);
        channel.invokeMethod("nativeInvokeFlutterLogin", map);
    }
}
