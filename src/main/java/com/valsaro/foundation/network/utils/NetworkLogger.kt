/*
 * Defines where network log output goes and the flags that gate it.
 */
package com.valsaro.foundation.network.utils

interface NetworkLogger {
    var debuggingEnabled: Boolean
    var errorLogEnabled: Boolean

    fun debugMessage(message: String?, logLevel: Int)
    fun httpMessage(message: String?)
    fun curlMessage(message: String?)

    companion object {
        // Prepended by the interceptors to each line they log.
        const val PREFIX = "[Connection] [Android] "
    }
}
