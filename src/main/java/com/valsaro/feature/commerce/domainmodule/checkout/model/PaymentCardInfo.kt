/*
 * Holds a payment card's number, cvv, expiry and type, plus an optional address validation status
 * that defaults to null.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each annotation lets the card be passed as a Parcelable or encoded with kotlinx.serialization.
 */
@Parcelize
@Serializable
data class PaymentCardInfo(
    val last4numbers: String,
    val cardType: String,
    val cardNumber: String,
    val cvv: String,
    val expDate: String,
    val cardAddressValidationStatus: AddressValidationStatus? = null
) : Parcelable
