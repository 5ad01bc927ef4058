package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Domain model for validated address
 */
@Serializable
@Parcelize
data class ValidatedAddress(
    val addressId: String,
    val addressline1: String,
    val addressline2: String,
    val cityname: String,
    val statecode: String,
    val postalcode: String,
    val postalcodeextension: String,
    val addressFormatType: AddressFormatType,
    val verificationStatus: VerificationStatus,
    val verificationWarnings: List<VerificationWarning>
) : Parcelable
