/*
 * Holds a logout reply in which every field is nullable, so absent keys stay null.
 */
package com.valsaro.ras.sdk.models.logout

import androidx.annotation.Keep

@Keep
data class LogoutResponse(
    val isSignedOut: Boolean? = null,
    val error: String? = null,
    val error_description: String? = null
)
