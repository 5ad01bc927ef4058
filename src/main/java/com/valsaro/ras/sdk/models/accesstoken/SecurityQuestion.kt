/*
 * One security question in an action: id, text, language and state.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep

@Keep
data class SecurityQuestion(
    val language: String,
    val sq_id: String,
    val sq_text: String,
    val state: String
)
