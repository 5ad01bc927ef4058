/*
 * Holds logging settings that kotlinx.serialization can read and write: a level, path, file size
 * and file count that default to null, plus per-area debug and error switches that default to
 * true.
 */
package com.valsaro.pr.mytmobile.test.env

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoded input may omit any of them, and all are var, so callers
 * can change them.
 */
@Serializable
data class LogConfig(
    var level: Int? = null,
    var path: String? = null,
    var fileSizeBytes: Int? = null,
    var numFiles: Int? = null,
    var networkDebugLogging: Boolean = true,
    var networkErrorLogging: Boolean = true,
    var commonDebugLogging: Boolean = true,
    var commonErrorLogging: Boolean = true,
    var ceSdkDebugLogging: Boolean = true,
    var psdkDebugLogging: Boolean = true,
    var psdkErrorLogging: Boolean = true,
    var analyticsSdkDebugLogging: Boolean = true,
    var analyticsSdkErrorLogging: Boolean = true
) {
    companion object {
        fun getDefault(): LogConfig {
            // Yields the same values as LogConfig() but sets each one explicitly, so a changed
            // constructor default will not reach this method.
            return LogConfig(
                null, null, null, null,
                networkDebugLogging = true,
                networkErrorLogging = true,
                commonDebugLogging = true,
                commonErrorLogging = true,
                ceSdkDebugLogging = true,
                psdkDebugLogging = true,
                psdkErrorLogging = true,
                analyticsSdkDebugLogging = true,
                analyticsSdkErrorLogging = true
            )
        }
    }
}
