/*
 * Carries one code string; @Keep keeps the class through code shrinking.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
internal data class VerificationCodeApiResponse(
    val code: String
)
