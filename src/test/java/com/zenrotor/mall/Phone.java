package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The phone's part for the start runner and the tests: it launches the app's launcher activity as
 * the home screen does, lets time pass on the main looper (replies, timers, animations), brings
 * each activity the app starts to the front and closes each one that finishes, as the system would.
 */
public final class Phone {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The live activities, the front one last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started that no activity of its own answers (a dial, another app). */
    public final List<Intent> elsewhere = new ArrayList<>();

    /** Starts the launcher activity the manifest names, with nothing else supplied. */
    public static Phone launch() {
        Phone phone = new Phone();
        phone.start(phone.launcher());
        return phone;
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** A phone with no activity yet, whose user agreed to the privacy terms before; nothing is reminded yet. */
    public static Phone consented() {
        TestBackend.get();
        MyApplication.remindIds = new ArrayList<>();
        BQJSPUtils.setShowPrivacyDialog(RuntimeEnvironment.getApplication(), false);
        return new Phone();
    }

    /** Starts the launcher activity and lets time pass, past the advert, until the main page is in front. */
    public MainPageActivity openMainPage() throws Exception {
        start(launcher());
        until(() -> front() instanceof MainPageActivity);
        return (MainPageActivity) front();
    }

    /** A phone with no activity yet; the test starts the first one with start(). */
    public static Phone idle() {
        return new Phone();
    }

    /** The activity in front, or null when none is left. */
    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The live activity of this class nearest the front, or null. */
    public <T extends Activity> T find(Class<T> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (type.isInstance(stack.get(i).get())) return type.cast(stack.get(i).get());
        }
        return null;
    }

    /** Lets time pass, in steps of 20 ms, taking care of what the app starts and finishes. */
    public void run(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
    }

    /** Lets time pass until the condition holds, for at most 30 s of real time. */
    public void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        settle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
            run(Duration.ofMillis(20));
        }
    }

    /** Starts the activity the intent names, in front of the others (or brings a singleTask one back). */
    public void start(Intent intent) {
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            elsewhere.add(intent);
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(component.getClassName()) && singleTask(component)) {
                // The ones above it close; it gets the intent.
                while (stack.size() > i + 1) stack.remove(stack.size() - 1).close();
                ActivityController<? extends Activity> top = stack.get(i);
                if (top == below) {
                    top.pause().newIntent(intent).resume();
                } else {
                    top.newIntent(intent).restart().resume();
                }
                settle();
                return;
            }
        }
        if (below != null) below.pause();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            stack.add(Robolectric.buildActivity(type, intent.setComponent(component)).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null && !below.get().isFinishing()) below.stop();
        settle();
    }

    private boolean singleTask(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts what the app asked for and closes what finished; the new front one resumes. */
    private void settle() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) start(next);
        boolean frontClosed = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                frontClosed |= c == stack.get(stack.size() - 1);
                stack.remove(c);
                c.close();
            }
        }
        if (frontClosed && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
    }
}
