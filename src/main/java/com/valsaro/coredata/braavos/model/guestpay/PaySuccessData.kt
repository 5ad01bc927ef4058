package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

/**
 * Data class to hold payment success information
 */
@Serializable
data class PaySuccessData(
    val reference: String? = null,
    val amount: String? = null,
    val date: String? = null,
    val phone: String? = null,
    val account: String? = null,
    val name: String? = null,
    val email: String? = null,
    val last4CardNumber: String? = null,
    val cardType: String? = null
)
