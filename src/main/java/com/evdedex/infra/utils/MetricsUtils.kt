package com.evdedex.infra.utils

import android.content.Context

/**
 * Converts pixel sizes to the density-independent units of the device's display.
 */
object MetricsUtils {

    /** px / density: 160 dpi pixels */
    fun convertPixelsToDp(px: Float, context: Context): Float =
        px / context.resources.displayMetrics.density

    /** px / scaledDensity: the density scaled by the user's font size setting */
    @Suppress("DEPRECATION")
    fun convertPixelsToSp(px: Float, context: Context): Float =
        px / context.resources.displayMetrics.scaledDensity
}
