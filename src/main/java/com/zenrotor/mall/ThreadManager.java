/*
 * Makes one Handler on the main looper the first time it is asked for; synchronized makes
 * concurrent first calls share it.
 */
package com.zenrotor.mall;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class ThreadManager {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
