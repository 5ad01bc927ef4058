package com.valsaro.pr.androidcommon.concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch

/**
 * Runs work on the UI (main) thread from any thread.
 */
object TMobileThread {

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs [runnable] now when called on the UI thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (isUiThread()) runnable.run() else uiHandler.post(runnable)
    }

    /** Runs [runnable] on the UI thread and returns once it has run. */
    @JvmStatic
    fun runOnUiThreadBlocking(runnable: Runnable) {
        if (isUiThread()) {
            runnable.run()
            return
        }
        val done = CountDownLatch(1)
        uiHandler.post {
            try {
                runnable.run()
            } finally {
                done.countDown()
            }
        }
        done.await()
    }

    /** Queues [runnable] on the UI thread, even when called from it. */
    @JvmStatic
    fun postOnUiThread(runnable: Runnable) {
        uiHandler.post(runnable)
    }

    /** Queues [runnable] on the UI thread to run after [delayMillis]. */
    @JvmStatic
    fun postOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
        uiHandler.postDelayed(runnable, delayMillis)
    }

    /** Drops [runnable] if it is still waiting in the UI thread's queue. */
    @JvmStatic
    fun removeFromUiThread(runnable: Runnable) {
        uiHandler.removeCallbacks(runnable)
    }
}
