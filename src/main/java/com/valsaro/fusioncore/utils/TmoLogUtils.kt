/*
 * Forwards debug and error messages to TmoLog with a "<FusionSDK>" prefix, silently skipping null
 * messages.
 */
package com.valsaro.fusioncore.utils

import com.valsaro.pr.androidcommon.log.TmoLog

class TmoLogUtils {
    fun d(message: String?) {
        message?.let { TmoLog.d("<FusionSDK> $it") }
    }

    fun e(message: String?) {
        message?.let { TmoLog.e("<FusionSDK> $it") }
    }
}
