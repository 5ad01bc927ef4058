/*
 * Holds a zip code field value and its error state, and can only be built through the companion
 * factories. Input longer than five characters, or containing a non-digit, is replaced by oldValue
 * and checked again. For example, "123a" with old value "123" yields "123" marked Invalid, because
 * fewer than five digits fail the length check.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Immutable

@Immutable
class ZipCodeUiState private constructor(
    override val value: String,
    override val errorState: FieldErrorState
) : FieldUiState {
    companion object {
        fun withValidation(
            oldValue: String = "",
            newValue: String,
            error: String
        ): ZipCodeUiState {
            val isNotValid = newValue.run {
                length > 5 || any { !it.isDigit() }
            }
            // An invalid entry falls back to the previous value
            if (isNotValid) return withValidation(oldValue = "", newValue = oldValue, error = error)

            // withoutValidation still yields Invalid for values shorter than five digits, only
            // with an empty error message.
            return when {
                newValue.length < 5 -> ZipCodeUiState(newValue, FieldErrorState.Invalid(error))
                else -> ZipCodeUiState(newValue, FieldErrorState.Valid)
            }
        }

        fun withoutValidation(
            oldValue: String = "",
            newValue: String
        ) = withValidation(
            oldValue = oldValue,
            newValue = newValue,
            error = ""
        )
    }
}
