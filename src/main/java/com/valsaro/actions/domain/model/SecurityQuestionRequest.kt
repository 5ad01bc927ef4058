/*
 * Request body for security questions, carrying OAuth parameters as a string-to-string map.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class SecurityQuestionRequest(
    val oauthParams: Map<String, String>
)
