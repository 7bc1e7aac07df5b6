package com.zenrotor.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start command of the README (not one of the tests): runs the app as a phone would. The
 * backend stand-in starts, Robolectric creates MyApplication from the manifest, the launcher
 * activity starts with nothing else supplied, and time passes in real time while the app goes on by
 * itself. Each screen that has settled (its visible views unchanged for a second) is saved under
 * target/start/ as a PNG and the texts it shows. The one thing done for the user is a tap on the
 * privacy popup's "同意". The run ends once the launcher activity has handed over and the screen in
 * front has stayed unchanged for three seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {
    private static final File OUT = new File("target/start");

    @BeforeClass
    public static void startBackend() {
        System.out.println("backend: " + TestBackend.get().baseUrl());
    }

    @Test
    public void start() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        OUT.mkdirs();
        Phone phone = Phone.launch();
        Activity launcher = phone.front();
        String shown = null;
        long since = 0;
        boolean saved = false;
        boolean agreed = false;
        int screens = 0;
        for (long t = 0; t < 60000; t += 50) {
            Thread.sleep(50);
            phone.run(Duration.ofMillis(50));
            Activity front = phone.front();
            if (front == null) break;
            StringBuilder screen = new StringBuilder(front.getClass().getName());
            for (View window : windows(front).keySet()) screen.append(layout(window));
            if (!screen.toString().equals(shown)) {
                shown = screen.toString();
                since = t;
                saved = false;
            } else if (saved && front != launcher && t - since >= 3000) {
                break;
            } else if (!saved && t - since >= 1000) {
                save(++screens, front);
                saved = true;
                if (front == launcher && !agreed) {
                    // The user's part: agree to the privacy terms.
                    View agree = null;
                    for (View window : windows(front).keySet()) agree = agree != null ? agree : find(window, "同意");
                    if (agree != null) {
                        System.out.println("tap: 同意");
                        agree.performClick();
                        agreed = true;
                    }
                }
            }
        }
        assertTrue("no screen settled", screens > 0);
    }

    /** What the screen shows: the activity's window, then the dialogs open over it, each with its class name. */
    private static Map<View, String> windows(Activity front) {
        Map<View, String> windows = new LinkedHashMap<>();
        windows.put(front.getWindow().getDecorView(), front.getClass().getName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context c = dialog.getContext();
            while (c instanceof ContextWrapper && c != front) c = ((ContextWrapper) c).getBaseContext();
            if (dialog.isShowing() && c == front) windows.put(dialog.getWindow().getDecorView(), dialog.getClass().getName());
        }
        return windows;
    }

    /** The visible views, each by its class and id, children in brackets. */
    private static String layout(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder(v.getClass().getSimpleName()).append('#').append(v.getId());
        if (v instanceof ViewGroup) {
            s.append('[');
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(layout(((ViewGroup) v).getChildAt(i)));
            s.append(']');
        }
        return s.toString();
    }

    private static void texts(View v, StringBuilder into) {
        // Only what is on screen: not hidden, and not outside its parents (a pager's other pages).
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Saves the activity's window as NN-Activity.png and, for each dialog over it, the screen with
     * the dialog drawn on top as NN-Activity+Dialog.png; the texts of each window go to NN-Activity.txt.
     */
    private static void save(int n, Activity front) throws Exception {
        View root = front.getWindow().getDecorView();
        String name = String.format("%02d-%s", n, front.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StringBuilder texts = new StringBuilder();
        String file = name;
        for (Map.Entry<View, String> entry : windows(front).entrySet()) {
            View window = entry.getKey();
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
            String title = entry.getValue();
            if (window != root) file += "+" + title.substring(title.lastIndexOf('.') + 1);
            try (OutputStream out = new FileOutputStream(new File(OUT, file + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            texts.append("[").append(title).append("]\n");
            texts(window, texts);
        }
        Files.write(new File(OUT, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + name + ":\n  " + texts.toString().trim().replace("\n", "\n  "));
    }
}
