/*
 * Builds IMEI field state only through companion factories, because the constructor is private.
 * Only a 15-digit value that passes the Luhn check is Valid. Shorter digit strings and failing
 * checksums are Invalid with the given message, and withoutValidation passes an empty message.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

import com.valsaro.core.common.Luhn

class ImeiUiState private constructor(
    val value: String,
    val errorState: ImeiErrorState,
) {
    companion object {
        fun invalidateReturn(
            newValue: String,
            error: String,
        ): ImeiUiState = ImeiUiState(newValue, ImeiErrorState.Invalid(error))

        // Input longer than 15 characters or containing non-digits falls back to the old value.
        fun withValidation(
            oldValue: String = "",
            newValue: String,
            error: String,
        ): ImeiUiState =
            when {
                // For example, old "123" and new "12a" give Invalid "123". If the old value fails
                // the same way, the second call reduces it to an empty Invalid value.
                newValue.length > 15 || !newValue.all { it.isDigit() } -> withValidation("", oldValue, error)
                newValue.length < 15 -> ImeiUiState(newValue, ImeiErrorState.Invalid(error))
                !Luhn.isValid(newValue) -> ImeiUiState(newValue, ImeiErrorState.Invalid(error))
                else -> ImeiUiState(newValue, ImeiErrorState.Valid)
            }

        fun withoutValidation(
            oldValue: String = "",
            newValue: String,
        ): ImeiUiState = withValidation(oldValue, newValue, "")
    }
}
