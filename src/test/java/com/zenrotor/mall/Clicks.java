package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks on views bound by ButterKnife. After each click ButterKnife lets the next one through
 * only once the main looper ran what it posted, and Robolectric drops what is still queued when a
 * test ends (later tests' clicks would be lost); so the looper is run around each click, and at
 * the start the lock another test left is lifted.
 */
public final class Clicks {
    private Clicks() {
    }

    /** Lifts the lock a click of an earlier test left. */
    public static void enable() {
        try {
            Field again = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
            again.setAccessible(true);
            ((Runnable) again.get(null)).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
