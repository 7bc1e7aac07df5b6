package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenrotor.mall.utils.BQJSPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * What the agent pages' tests share: signing a member of the backend stand-in in, opening a page
 * through its own jump method, and reading the texts a page shows.
 */
public final class AgentPages {
    private AgentPages() {
    }

    /** Signs the member in as the app does after login, with a token the backend issued. */
    public static void signIn(String memberId) {
        String phone = TestBackend.get().store().member(memberId).get("mobile").getAsString();
        BQJSPUtils.login(RuntimeEnvironment.getApplication(), memberId, phone, "Bearer ", TestBackend.get().store().newToken(memberId));
    }

    /**
     * Runs the jump method from a host page and starts the page it asks for. First it re-enables
     * ButterKnife's clicks: after each click ButterKnife posts that to the main looper, and
     * Robolectric drops what is still queued when a test ends.
     */
    public static <T extends Activity> T open(Class<T> page, Consumer<Activity> jump) {
        try {
            Field again = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
            again.setAccessible(true);
            ((Runnable) again.get(null)).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        jump.accept(host);
        return Robolectric.buildActivity(page, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs what is still queued on the main looper when a test ends (ButterKnife re-enables its
     * clicks there), which Robolectric would otherwise drop, leaving the next test's clicks dead.
     */
    public static void close() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The month "yyyy-MM" that many months before this one. */
    public static String month(int back) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        return String.format(Locale.ROOT, "%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /** The options of the picker shown last (a bottom dialog with a wheel). */
    public static String[] pickerOptions() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).getDisplayedValues();
    }

    /** Turns the wheel of the picker shown last to the option and confirms it. */
    public static void pick(int option) {
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(panel, NumberPicker.class).setValue(option);
        for (View v : panel.getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page a page started next, started in turn. */
    public static <T extends Activity> T next(Activity from, Class<T> page) {
        return Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Every shown text under the view, after laying the window out so that list rows are bound. */
    public static List<String> texts(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 6000);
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
}
