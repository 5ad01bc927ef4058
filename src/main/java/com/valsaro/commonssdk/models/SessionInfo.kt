/*
 * Bundles two read-only session strings into one value with generated equality.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class SessionInfo(
    val sessionJWT: String,
    val sessionTTL: String
)
