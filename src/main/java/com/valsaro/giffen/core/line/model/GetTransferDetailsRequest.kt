/*
 * Serializable request model pairing a number to port in with a line identifier.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

/**
 * Only portInNumber and lineId are non-null; the other five fields may be null.
 */
@Serializable
data class GetTransferDetailsRequest(
    val portInNumber: String,
    val lineId: String,
    val accountNumber: String?,
    val transferPin: String?,
    val lineName: String?,
    val phoneModel: String?,
    val emailAddress: String?,
)
