package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * The user's side of the screens for the tests: a page opened through its own jump method, taps
 * and typing, what a page or a list shows, the Flutter pages it opens, and pictures picked from
 * the album.
 */
public final class TestScreens {
    private TestScreens() {
    }

    /** The intent the jump method started from a plain host activity. */
    public static Intent jumped(Consumer<Activity> jump) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        jump.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The page the jump method starts from a plain host activity, started in turn. */
    public static <T extends Activity> T open(Class<T> page, Consumer<Activity> jump) {
        return Robolectric.buildActivity(page, jumped(jump)).setup().get();
    }

    /** The page a page started next, which must be of this class, started in turn. */
    public static <T extends Activity> T next(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !page.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(page.getSimpleName() + " was not started but " + intent);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Taps the view, with the main looper run before and after it (ButterKnife lets the next
     * click through only once the looper ran what the last one posted).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity page, int id) {
        tap(page.findViewById(id));
    }

    /** Taps the view of the page's windows showing exactly this text (a sheet's option...). */
    public static void tapText(Activity page, String text) {
        View v = find(page.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        tap(v);
    }

    public static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The text the view shows, "" when it is not shown. */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    public static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /** The first view under v showing exactly this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under v of this class, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the window of the view out on a tall phone screen, so that list rows are bound. */
    public static void layOut(View v) {
        View top = v.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 6000);
    }

    /** Every shown text under the view, the window laid out first. */
    public static List<String> texts(View root) {
        layOut(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The row at the position of the list, the window laid out first. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        return list.getChildAt(position);
    }

    /** The texts of the list's rows, one string per row, each text followed by '|'. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            allTexts(list.getChildAt(i), row);
            out.add(row.toString());
        }
        return out;
    }

    private static void allTexts(View v, StringBuilder into) {
        if (v instanceof TextView) into.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) allTexts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    public static boolean anyRow(RecyclerView list, String text) {
        for (String row : rows(list)) {
            if (row.contains(text)) return true;
        }
        return false;
    }

    /** The shown popup of this class over the page, or null. */
    public static <T extends View> T popup(Activity page, Class<T> type) {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    public static <T extends View> T awaitPopup(Activity page, Class<T> type) throws Exception {
        TestBackend.await(() -> popup(page, type) != null);
        return popup(page, type);
    }

    /** Waits until the text shows under the view. */
    public static void awaitText(View root, String text) throws Exception {
        TestBackend.await(() -> texts(root).contains(text));
    }

    /** The options of the picker shown last (a bottom dialog with a wheel). */
    public static String[] pickerOptions() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).getDisplayedValues();
    }

    /** Turns the wheel of the picker shown last to the option and confirms it. */
    public static void pick(int option) {
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(panel, NumberPicker.class).setValue(option);
        tap(find(panel, "确定"));
    }

    /** The month "yyyy-MM" that many months before this one. */
    public static String month(int back) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        return String.format(Locale.ROOT, "%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /** The Flutter pages the app opens from now on: FlutterBoost set up with a delegate that records them. */
    public static List<FlutterBoostRouteOptions> flutterPages() {
        List<FlutterBoostRouteOptions> pages = new ArrayList<>();
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                pages.add(options);
            }
        }, null);
        return pages;
    }

    /** A PNG picture file: a QR code of the text, or a plain grey square for null. */
    public static File picture(String qrText) throws Exception {
        BitMatrix m = qrText == null ? null : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) img.setRGB(x, y, m == null ? 0x999999 : m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File f = File.createTempFile("picked", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * The album may open: its permissions granted, and PictureSelector's guard against a second
     * tap (600 ms of the phone's uptime since the last opening) passed, as on a phone that has
     * been up a while.
     */
    public static void albumReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** The album hands back the picture, as PictureSelector does once the user picked (and cropped) it. */
    public static void pickFromAlbum(File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCutPath(picture.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }
}
