/*
 * Marks a field as valid or invalid; Valid always carries an empty message.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

sealed class FieldErrorState(val errorMessage: String) {
    object Valid : FieldErrorState("")
    data class Invalid(val error: String) : FieldErrorState(error)
}
