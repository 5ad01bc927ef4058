/*
 * Holds one verification status code; with no @SerialName, kotlinx serialization reads it from the
 * key statuscode.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class VerificationStatusDto(val statuscode: VerificationStatusCodeDto)
