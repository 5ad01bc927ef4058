/*
 * Wraps the single code string returned by the security question API.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class SecurityQuestionApiResponse(val code: String)
