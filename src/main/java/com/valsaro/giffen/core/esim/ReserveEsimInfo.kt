package com.valsaro.giffen.core.esim

import kotlinx.serialization.Serializable

/**
 * One reserved eSIM as it is cached: the order or eligibility it was reserved by (the other is
 * null), and the profile data of the reservation.
 */
@Serializable
data class ReserveEsimInfo(
    var orderId: String?,
    val eligibleId: String?,
    val iccid: String,
    val matchingId: String,
    val smdpAddress: String,
    val imsi: String
)
