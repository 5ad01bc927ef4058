/*
 * Pairs an IMEI check result with its message; Valid always carries an empty one.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

sealed class ImeiErrorState(val errorMessage: String) {
    object Valid : ImeiErrorState("")
    data class Invalid(val error: String) : ImeiErrorState(error)
}
