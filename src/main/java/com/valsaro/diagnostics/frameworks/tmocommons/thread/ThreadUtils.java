package com.valsaro.diagnostics.frameworks.tmocommons.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * Thread helpers of the diagnostics components.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean inMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Starts a new HandlerThread with the given name and returns a Handler on its looper.
     */
    public static Handler getHandlerWithHandlerThreadLooper(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    /**
     * Creates (does not start) a thread named after the caller and tag.
     */
    public static Thread createNewThread(Runnable runnable, String caller, String tag) {
        return new Thread(runnable, caller + "-" + tag);
    }

    /**
     * Runs the task on a new HandlerThread with the given name, waits for it to finish, then
     * lets the thread's looper quit.
     */
    public static void runOnHandlerThreadSync(final Runnable runnable, String name) {
        final HandlerThread thread = new HandlerThread(name);
        thread.start();
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(thread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Timber.w(e, "interrupted waiting for %s", name);
        }
        thread.quitSafely();
    }
}
