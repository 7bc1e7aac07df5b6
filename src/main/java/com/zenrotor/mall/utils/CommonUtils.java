/*
 * Collects independent static helpers that share no state apart from a SecureRandom and the symbol
 * table used for nonces. They read the channel meta-data, check location providers, format
 * durations and large counts, produce MD5 hex digests, mask nicknames and phone numbers, and build
 * request-parameter JSON objects to which a random nonceStr and a timestamp are added. They also
 * prepare download directories under external storage, convert drawables to Bitmaps and Bitmaps to
 * PNG bytes, and swap an EditText's cursor drawable through reflection. The only calls between
 * members are the two parameter builders calling generateNonceStr, and setTextCursorDrawable
 * constructing the nested LineSpaceCursorDrawable.
 */
package com.zenrotor.mall.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

/**
 * Android 工具类
 */

public class CommonUtils {
    /**
     * 62 symbols in total (10 digits, 26 lowercase and 26 uppercase letters); generateNonceStr
     * picks from them by index.
     */
    private static final String SYMBOLS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One shared SecureRandom instance for every nonce.
     */
    private static final Random RANDOM = new SecureRandom();

    /**
     * 获取渠道号
     *
     * @param ctx
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannel(Context ctx) {
        // The ctx argument is not used; the package manager and package name come from
        // MyApplication.getContext().
        String channelName = null;
        try {
            PackageManager pm = MyApplication.getContext().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(MyApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the JPUSH_CHANNEL manifest meta-data. When metaData is null, the resulting
            // exception is caught below and the method returns null, as it also does for a missing
            // or empty value.
            channelName = appInfo.metaData.getString("JPUSH_CHANNEL");
            if (!TextUtils.isEmpty(channelName))
                return channelName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测GPS和网络定位是否开启
     *
     * @param context 上下文
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Returns true when either the GPS or the network provider is enabled; both must be off
        // for false.
        if (gps || network) {
            return true;
        }
        return false;
    }

    public static String secondToFormmat(int second) {
        int hour = 0;
        int minute = 0;
        // The remainder after whole hours is computed up front but is used only in the branch for
        // more than one hour.
        int temp = second % 3600;
        if (second > 3600) {
            hour = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    minute = temp / 60;
                    second = temp % 60;
                } else {
                    second = temp;
                }
            } else {
                second = 0;
            }
        } else {
            // Covers every input up to and including 3600: 3600 gives minute 60 and second 0, so
            // the result is "60:0".
            minute = second / 60;
            second = second % 60;
        }
        String result = "";
        if (hour > 0) {
            // Hours are folded back into minutes, so the result is always total minutes, then a
            // colon, then seconds, with no zero padding: 3725 gives hour 1, temp 125, minute 2,
            // second 5, then minute 62, so the result is "62:5".
            minute = minute + (hour * 60);
        }
        result = minute + ":" + second + "";
        return result;

    }

    public static String MD5(String sourceStr) {
        String resultStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            md.update(sourceStr.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example,
                // byte -1 becomes 255 and is written as "ff".
                if (i < 0) {
                    i += 256;
                }
                // Pads values below 16 with a leading zero so that every byte yields exactly two
                // hex digits: 10 becomes "0a", and the full digest is 32 characters.
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            resultStr = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, the error is only printed and the method returns
            // "".
            System.out.println(e);
        }
        return resultStr;
    }

    public static JSONObject strToMap(String mapString) {
        JSONObject map = new JSONObject();
        try {
            if (mapString != null && !TextUtils.isEmpty(mapString)) {
                String[] map1 = mapString.split("&");
                for (int i = 0; i < map1.length; i++) {
                    // Splits a query-style pair: "a=1" gives a:"1". For "b=", split drops the
                    // trailing empty string and leaves one element, so b maps to "". For "a=1=2",
                    // only "1" is kept.
                    String[] map2 = map1[i].split("=");
                    if (map2.length > 1) {
                        map.put(map2[0], map2[1]);
                    } else {
                        map.put(map2[0], "");
                    }
                }
                String nonceStr = generateNonceStr();
                // Added after parsing, so any nonceStr or timestamp keys in the input are
                // overwritten. The empty-input branch below yields an object holding only these
                // two keys.
                map.put("nonceStr", nonceStr);
                map.put("timestamp", System.currentTimeMillis());
            } else {
                String nonceStr = generateNonceStr();
                map.put("nonceStr", nonceStr);
                map.put("timestamp", System.currentTimeMillis());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static JSONObject jsonToJsonObject(String mapString) {
        JSONObject map = null;
        try {
            if (TextUtils.isEmpty(mapString)) {
                map = new JSONObject();
                String nonceStr = generateNonceStr();
                map.put("nonceStr", nonceStr);
                map.put("timestamp", System.currentTimeMillis());
            } else {
                // If the text is not valid JSON, the JSONException is caught below and the method
                // returns null, because map is never assigned.
                map = JSONObject.parseObject(mapString);
                String nonceStr = generateNonceStr();
                map.put("nonceStr", nonceStr);
                map.put("timestamp", System.currentTimeMillis());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String generateNonceStr() {
        char[] nonceChars = new char[32];
        // Fills 32 positions, each drawn uniformly from the 62 symbols.
        for (int index = 0; index < nonceChars.length; ++index) {
            nonceChars[index] = SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length()));
        }
        return new String(nonceChars);
    }


    /**
     * 昵称加密
     *
     * @param name
     * @return 返回加密后的昵称
     */
    public static String nikeNameIphertext(String name) {
        // Returns "" whenever EmptyUtils reports the name as empty. Masking examples: "ab" gives
        // "a*", "abc" gives "a*c", "abcd" gives "a**d", and for five or more characters "abcdef"
        // gives "ab***ef". The star count is fixed, so "abcde" also yields a seven-character
        // "ab***de".
        if (!EmptyUtils.isEmpty(name)) {
            if (name.length() == 0) {
                return name;
            } else if (name.length() == 1) {
                return name;
            } else if (name.length() == 2) {
                return name.substring(0, 1) + "*";
            } else if (name.length() == 3) {
                return name.substring(0, 1) + "*" + name.substring(name.length() - 1);
            } else if (name.length() == 4) {
                return name.substring(0, 1) + "**" + name.substring(name.length() - 1);
            } else {
                return name.substring(0, 2) + "***" + name.substring(name.length() - 2);

            }
        }

        return "";
    }

    public static File createDownloadFile() {
        // Fixed path under the external storage root; the image variant below differs only in its
        // last segment.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/baiqiujie/download/video";
        File baseFile = new File(filePath);
        if (!baseFile.exists()) {
            // mkdirs creates any missing parent directories too. The File is returned whether or not the
            // directory now exists.
            baseFile.mkdirs();
        }
        return baseFile;
    }

    public static File createDownloadImageFilePath() {
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/baiqiujie/download/image";
        File baseFile = new File(filePath);
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }
        return baseFile;
    }

    public static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap;
        // Below API 21 the decodeResource branch is taken, which only decodes bitmap resources. The
        // drawable is rendered at its intrinsic size.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            // A drawable without an intrinsic size reports -1, and createBitmap rejects a
            // non-positive width or height with an exception.
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds match the whole canvas so that the drawable fills the bitmap exactly.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    public static String countTranslate(int count) {
        String str = "" + count;
        // Only values above 10000 are abbreviated, so exactly 10000 stays "10000". For 15678, the
        // result is 1.5678 formatted with one decimal, giving "1.6w".
        if (count > 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            double d = count / 10000.0;
            str = df.format(d) + "w";
        }
        return str;
    }

    public static String amountTranslate(double count) {
        // Double.toString output is kept for small amounts, so 500 becomes "500.0" and 999.5 stays
        // "999.5".
        String str = "" + count;
        if (count >= 1000000) {
            // No decimals in the millions range: 3600000 gives 3.6, which rounds to "4百万".
            DecimalFormat df = new DecimalFormat("#");
            double d = count / 1000000;
            str = df.format(d) + "百万";
        } else if (10000 <= count && count < 1000000) {
            // From 10000 to just under a million, one decimal is shown: 12345 gives 1.2345, which
            // becomes "1.2万".
            DecimalFormat df = new DecimalFormat("#.0");
            double d = count / 10000;
            str = df.format(d) + "万";
        }
        return str;
    }

    public static String countTranslateStr(double count) {
        // Same rule as countTranslate for a double input, except that values of 10000 or less keep
        // the Double.toString form, such as "9999.0".
        String str = "" + count;
        if (count > 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            double d = count / 10000;
            str = df.format(d) + "w";
        }
        return str;
    }

    /**
     * 获得状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; 0 is returned when the
        // resource is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String listToString(List list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Commas are placed only between elements, with no spaces, so [1, 2, 3] becomes
                // "1,2,3"; a null element is written as "null", and a null or empty list gives "".
                if (i < list.size() - 1) {
                    stringBuilder.append(list.get(i) + ",");
                } else {
                    stringBuilder.append(list.get(i));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 判断app是否存活
     *
     * @param context
     * @return
     */
    public static boolean isAppAlive(Context context, String packageName) {
        /** 获取activity管理对象   */
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        /** 获取所有正在运行的app   */
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        /** 遍历此集合, 如果存在此app, 则说明app存活   */
        for (int i = 0; i < processInfos.size(); i++) {
            // Matches only a process whose name equals the package name exactly, which is the
            // app's default process; a process with a suffixed name does not count.
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    //判断集合是否为空
    public static <T> boolean isEmpty(List<T> ts) {
        return ts == null || ts.size() == 0;
    }

    public static String getStarMobile(String mobile){
        if (!TextUtils.isEmpty(mobile)){
            // Eleven or more characters: keeps the first three, replaces indices 3 to 6 with four
            // stars and keeps the rest, so "13812345678" becomes "138****5678". Shorter non-empty
            // strings are returned unmasked.
            return mobile.length() >= 11 ? mobile.substring(0,3) + "****" + mobile.substring(7,mobile.length()) : mobile;
        }
        return "";
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has written the bytes into output; the caller
            // must not use the bitmap again once it has been recycled.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 设置光标
     */
    public static void setTextCursorDrawable(int topOffset, int bottomOffset, EditText editText) {
        try {
            // 拿到光标资源的东西
            final Method method = TextView.class.getDeclaredMethod("createEditorIfNeeded");
            method.setAccessible(true);
            method.invoke(editText);


            // 通过反射拿到 TextView 的 mEditor 和 Editor 的 mCursorDrawable
            Field fieldEditor = TextView.class.getDeclaredField("mEditor");
            // Reads non-public framework fields by name; if any lookup or access fails, the catch
            // below swallows the exception and the default cursor stays in place.
            final Field fieldCursorDrawable = Class.forName("android.widget.Editor")
                    .getDeclaredField("mCursorDrawable");
            fieldEditor.setAccessible(true);
            fieldCursorDrawable.setAccessible(true);

            // 拿到一个对象  :   Editor 拿到  光标Drawable数组  Drawable[]
            final Object editor = fieldEditor.get(editText);
            final Object drawableArray = fieldCursorDrawable.get(editor);

            final int cursorColor = editText.getResources().getColor(R.color.color999999);
            // Two drawables are built, because both slots of the cursor drawable array are
            // replaced; each is 3 pixels wide and uses the color999999 resource color.
            final LineSpaceCursorDrawable[] drawables = new LineSpaceCursorDrawable[]{
                    new LineSpaceCursorDrawable(cursorColor, 3,topOffset,bottomOffset),
                    new LineSpaceCursorDrawable(cursorColor, 3,topOffset,bottomOffset),
            };

            // 用自定义光标替换数组中的两个Drawable
            Array.set(drawableArray, 0, drawables[0]);
            Array.set(drawableArray, 1, drawables[1]);
        } catch (Exception ignored) {
        }
    }

    /**
     * Cursor shape whose drawn bounds are shifted by fixed top and bottom offsets to adjust the
     * cursor's height within a line.
     */
    private static class LineSpaceCursorDrawable extends ShapeDrawable {

        private int mTopOffset = 0;
        private int mBottomOffset = 0;

        public LineSpaceCursorDrawable(int pColor, int pWidth,int topOffset,int bottomOffset) {
            mTopOffset  = topOffset;
            mBottomOffset = bottomOffset;
            // Sets the fill color and the intrinsic width; the height comes from the bounds the
            // editor assigns.
            setDither(false);
            getPaint().setColor(pColor);
            setIntrinsicWidth(pWidth);
        }
        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // Moves the top edge down by mTopOffset and the bottom edge by mBottomOffset: bounds
            // with top 0 and bottom 40 and offsets 5 and -5 become 5 to 35, while a positive
            // bottom offset extends the cursor downwards.
            super.setBounds(left, top + mTopOffset, right, bottom+mBottomOffset);

        }
    }
}
