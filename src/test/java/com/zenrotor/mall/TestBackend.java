package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * The backend stand-in on a free port of 127.0.0.1, with the app's setting pointed at it before
 * UrlConfig is first read. Each test class starts on the seeded data: the first call from another
 * test class restarts it, on the same port, from the data file.
 */
public final class TestBackend {
    private static Backend backend;
    private static String owner;

    private TestBackend() {
    }

    public static synchronized Backend get() {
        String caller = testClass();
        try {
            if (backend == null) {
                backend = Backend.start(0);
                System.setProperty("mall.baseUrl", backend.baseUrl());
            } else if (!caller.equals(owner)) {
                int port = java.net.URI.create(backend.baseUrl()).getPort();
                backend.stop();
                backend = Backend.start(port);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        owner = caller;
        return backend;
    }

    private static String testClass() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().endsWith("Test")) return e.getClassName();
        }
        return "";
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on it), for at most 30 s.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
