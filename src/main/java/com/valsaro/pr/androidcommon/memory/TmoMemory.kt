/*
 * Logs the native heap's free, allocated and total size in megabytes under a title the caller
 * gives.
 */
package com.valsaro.pr.androidcommon.memory

import android.os.Debug

import com.valsaro.pr.androidcommon.log.TmoLog

import java.text.DecimalFormat

import kotlin.jvm.JvmStatic

object TmoMemory {
    @JvmStatic
    fun log(title: String) {
        logHeapUsage(title)
    }

    private fun logHeapUsage(title: String) {
        // Dividing bytes by 1024 * 1024 gives megabytes, so 3,145,728 bytes prints as 3.00 with
        // the two fixed fraction digits set below.
        val nativeFree = Debug.getNativeHeapFreeSize().toDouble() / (1024 * 1024)
        val nativeAllocated = Debug.getNativeHeapAllocatedSize().toDouble() / (1024 * 1024)
        val nativeAvailable = Debug.getNativeHeapSize().toDouble() / (1024 * 1024)
        val formatter = DecimalFormat()
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2
        TmoLog.d("$title, Free: ${formatter.format(nativeFree)}MB, Allocated: ${formatter.format(nativeAllocated)}MB, Avail: ${formatter.format(nativeAvailable)}MB")
    }
}
