/*
 * Holds a transfer-details request as eight string fields, three of them nullable, for encoding
 * with kotlinx.serialization.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

/**
 * numberOfLines is declared as a String, so the serializer encodes it as text, not as a number.
 */
@Serializable
data class EnterTransferDetailsRequest(
    val portInNumber: String,
    val lineId: String,
    val accountNumber: String,
    val transferPin: String,
    val numberOfLines: String,
    val lineName: String?,
    val phoneModel: String?,
    val emailAddress: String?
)
