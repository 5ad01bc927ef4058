/*
 * Instances come only from the factory functions, which set the error state by one of three rules:
 * a forced error, a non-blank check, or a non-blank check with no message.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Immutable

@Immutable
class NonEmptyFieldUiState private constructor(
    override val value: String,
    override val errorState: FieldErrorState,
) : FieldUiState {

    companion object {
        fun withError(value: String, errorMessage: String) : NonEmptyFieldUiState =
            NonEmptyFieldUiState(value, FieldErrorState.Invalid(errorMessage))

        /**
         * Blank values such as "  " become Invalid with the given message; any other value is
         * Valid.
         */
        fun withValidation(value: String, errorMessage: String): NonEmptyFieldUiState =
            NonEmptyFieldUiState(
                value = value,
                errorState =
                if (value.isNotBlank())
                    FieldErrorState.Valid
                else FieldErrorState.Invalid(errorMessage)
            )

        /**
         * Still marks blank values Invalid, but with an empty message.
         */
        fun withoutValidation(value: String): NonEmptyFieldUiState =
            withValidation(value,"")
    }
}
