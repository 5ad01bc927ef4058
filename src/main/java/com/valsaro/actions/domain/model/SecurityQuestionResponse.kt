/*
 * Pairs a success flag, false unless set, with the ActionsResult holding the outcome.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class SecurityQuestionResponse constructor(
    val isSuccess: Boolean = false,
    val actionsResult: ActionsResult
)
