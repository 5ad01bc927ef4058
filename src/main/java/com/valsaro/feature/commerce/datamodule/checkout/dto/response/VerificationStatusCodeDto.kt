package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * Address verification status code.
 */
@Serializable
enum class VerificationStatusCodeDto { EXACT_MATCH }
