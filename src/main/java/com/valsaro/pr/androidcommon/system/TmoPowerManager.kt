/*
 * Fetches the PowerManager from the given context on every call and passes it to the reflection
 * helper, which reads the upper and lower screen brightness bounds.
 */
package com.valsaro.pr.androidcommon.system

import android.content.Context
import android.os.PowerManager
import com.valsaro.pr.androidcommon.system.reflection.TmoBrightnessReflection

/**
 * Screen brightness limits read from the system PowerManager.
 */
object TmoPowerManager {

    @JvmStatic
    fun getMaxBrightnessBoundaryValue(context: Context): Int =
        TmoBrightnessReflection.getMaxBrightnessBoundaryValue(powerManager(context))

    @JvmStatic
    fun getMinBrightnessBoundaryValue(context: Context): Int =
        TmoBrightnessReflection.getMinBrightnessBoundaryValue(powerManager(context))

    /**
     * A null service fails the cast instead of returning null.
     */
    private fun powerManager(context: Context): PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
}
