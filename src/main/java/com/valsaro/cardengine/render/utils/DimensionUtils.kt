/*
 * Scales a value by the screen's width in dp relative to 360 dp, so 10 on a 411 dp screen becomes
 * about 11.42.
 */
package com.valsaro.cardengine.render.utils

import android.content.res.Resources
import android.util.DisplayMetrics

object DimensionUtils {
    internal fun getDeviceWidthInDp(): Float {
        return Resources.getSystem().displayMetrics.run {
            widthPixels / density
        }
    }

    internal fun getScaledPixel(value: Float) = getDeviceWidthInDp() / 360 * value
}
