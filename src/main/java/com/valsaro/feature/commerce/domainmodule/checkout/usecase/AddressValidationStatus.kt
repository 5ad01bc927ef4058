/*
 * Models the outcome of an address check as one of three cases; only Warning carries data, a
 * message, and every case is Parcelable and marked Serializable.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed class AddressValidationStatus : Parcelable {
    @Parcelize
    object Valid : AddressValidationStatus()

    @Parcelize
    data class Warning(val message: String) : AddressValidationStatus()

    @Parcelize
    object Invalid : AddressValidationStatus()
}
