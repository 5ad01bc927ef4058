package com.valsaro.pr.androidcommon.system

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager

/**
 * Size of the app window and the display metrics.
 */
object TmoWindowManager {

    /** Size of the app's window in pixels. */
    @JvmStatic
    fun getAppWindow(context: Context): Size {
        val metrics = getMetrics(context)
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }
}
