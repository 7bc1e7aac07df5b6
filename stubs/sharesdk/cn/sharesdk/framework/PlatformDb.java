// Stand-in for ShareSDK: the signed-in account of a platform ("openid", "unionid", "nickname",
// "icon"), empty until showUser completes.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("openid");
    }

    public String getUserName() {
        return values.get("nickname");
    }
}
