/*
 * Gives screen facts for a Context. Dp-to-pixel conversion and a density bucket name come from
 * DisplayMetrics, while brightness limits and window size are delegated to TmoPowerManager and
 * TmoWindowManager.
 */
package com.valsaro.pr.androidcommon.device

import android.content.Context
import android.util.DisplayMetrics
import com.valsaro.pr.androidcommon.system.TmoPowerManager
import com.valsaro.pr.androidcommon.system.TmoWindowManager

object Screen {

    /**
     * Scales by densityDpi over the 160 dpi baseline: 10 dp at 480 dpi gives 10 × 3 = 30 px.
     * Missing resources or metrics give 0.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources ?: return 0F
        val metrics = resources.displayMetrics ?: return 0F
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Only the five exact density constants map to ldpi through xxhdpi. Any other value, such as
     * 420 or 640, keeps the xxxhdpi default.
     */
    @JvmStatic
    fun getDensity(applicationContext: Context): String {
        var getScreenDensity = "xxxhdpi"
        val densityDpi = applicationContext.applicationContext
            .resources.displayMetrics.densityDpi

        when (densityDpi) {
            DisplayMetrics.DENSITY_LOW -> getScreenDensity = "ldpi"

            DisplayMetrics.DENSITY_MEDIUM -> getScreenDensity = "mdpi"

            DisplayMetrics.DENSITY_HIGH -> getScreenDensity = "hdpi"

            DisplayMetrics.DENSITY_XHIGH -> getScreenDensity = "xhdpi"

            DisplayMetrics.DENSITY_XXHIGH -> getScreenDensity = "xxhdpi"
        }

        return getScreenDensity
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getMaxBrightnessBoundaryValue(context: Context): Int =
        TmoPowerManager.getMaxBrightnessBoundaryValue(context)

    @JvmStatic
    @Throws(Exception::class)
    fun getMinBrightnessBoundaryValue(context: Context): Int =
        TmoPowerManager.getMinBrightnessBoundaryValue(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int =
        TmoWindowManager.getAppWindow(context).height

    @JvmStatic
    fun getScreenWidth(context: Context): Int =
        TmoWindowManager.getAppWindow(context).width

}
