// Stand-in for JCore (JPush's base SDK): keeps the data-collection consent the app gives or
// withdraws, in the app's SharedPreferences ("jpush", key "collectionAuth").
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .edit().putBoolean("collectionAuth", auth).apply();
    }
}
