/*
 * Wraps TmoLog, prefixing each message with "<FusionSDK> " and dropping null messages; d and e are
 * short aliases.
 */
package com.valsaro.fusionadobeprovider.utils

import com.valsaro.pr.androidcommon.log.TmoLog

class TmoLogUtils {

    fun logDebug(message: String?) {
        message?.let { TmoLog.d("<FusionSDK> $it") }
    }

    fun logError(message: String?) {
        message?.let { TmoLog.e("<FusionSDK> $it") }
    }

    fun d(message: String?) = logDebug(message)

    fun e(message: String?) = logError(message)
}
