/*
 * Checks whether Build.MANUFACTURER, uppercased with Locale.ROOT and trimmed, contains a given
 * name, so "lge" matches "LG"; the argument is not uppercased.
 */
package com.valsaro.pr.androidcommon.device

import android.os.Build
import java.util.Locale

object Manufacturer {
    @JvmStatic
    val isHtc: Boolean
        get() = matchesManufacturer("HTC")

    @JvmStatic
    val isLg: Boolean
        get() = matchesManufacturer("LG")

    fun matchesManufacturer(manufacturerName: String): Boolean {
        return Build.MANUFACTURER.uppercase(Locale.ROOT).trim { it <= ' ' }
            .contains(manufacturerName)
    }
}
