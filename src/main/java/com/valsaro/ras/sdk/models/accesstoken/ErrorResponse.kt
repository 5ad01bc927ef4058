/*
 * Error payload with description and code, plus two flags that default to false in the Kotlin
 * constructor.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val error_description: String,
    val error: String,
    val disable_login_button: Boolean = false,
    val hide_signup_button: Boolean = false
)
