/*
 * Pairs a string map of oauthParams with the selectedItem for one request.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class VerificationCodeRequest(
    val oauthParams: Map<String, String>,
    val selectedItem: AuthSelectionItem
)
