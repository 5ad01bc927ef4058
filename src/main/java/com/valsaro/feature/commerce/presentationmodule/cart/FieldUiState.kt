/*
 * Pairs a field's text with its validation result for display.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

interface FieldUiState {
    val value: String
    val errorState: FieldErrorState
}
