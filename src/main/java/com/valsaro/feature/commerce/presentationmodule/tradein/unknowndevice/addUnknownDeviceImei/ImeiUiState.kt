/*
 * Builds IMEI field states only through companion factories, since the constructor is private.
 * withValidation keeps digit-only input, marks anything under 15 digits invalid and checks
 * 15-digit values with Luhn. withoutValidation runs the same path with an empty error text.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.Luhn

class ImeiUiState private constructor(
    val value: String,
    val errorState: ImeiErrorState
) {
    companion object {
        fun invalidateReturn(newValue: String, error: String): ImeiUiState =
            ImeiUiState(value = newValue, errorState = ImeiErrorState.Invalid(error))

        fun withValidation(
            oldValue: String = "",
            newValue: String,
            error: String
        ): ImeiUiState {
            // If oldValue also fails this check, the nested call rejects it too and ends with an
            // empty, Invalid value.
            val isValueValidNumber: Boolean =
                newValue.length <= 15 && newValue.none { !it.isDigit() }
            // Input that is not a digit string of at most 15 characters keeps the previous value
            if (!isValueValidNumber) return withValidation("", oldValue, error)

            // For example, "12345" returns Invalid with its digits kept, and an empty string is
            // Invalid as well.
            if (newValue.length < 15) {
                return invalidateReturn(newValue, error)
            }

            val isValueValidImei = Luhn.isValid(newValue)
            return if (isValueValidImei) ImeiUiState(
                value = newValue,
                errorState = ImeiErrorState.Valid
            ) else invalidateReturn(newValue, error)
        }

        fun withoutValidation(
            oldValue: String = "",
            newValue: String
        ): ImeiUiState = withValidation(oldValue, newValue, "")
    }
}
