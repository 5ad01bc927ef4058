/*
 * Models an IMEI field's error: Invalid carries a message, and Valid carries an empty one.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

sealed class ImeiErrorState(
    val errorMessage: String,
) {
    data class Invalid(
        val error: String,
    ) : ImeiErrorState(
            error,
        )

    object Valid : ImeiErrorState("")
}
