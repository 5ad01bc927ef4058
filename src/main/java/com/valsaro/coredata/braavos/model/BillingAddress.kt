package com.valsaro.coredata.braavos.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// represents the address field of the Billing Account
@Serializable
@Keep
data class BillingAddress (
    val addressId: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val linkSequenceNo: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    var zip: String? = null
)
