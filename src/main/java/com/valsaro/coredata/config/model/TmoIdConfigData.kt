package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails unless every field is present in the input.
 */
@Serializable
data class TmoIdConfigData(
    val is2faEnabled: Boolean,
    val isAkaDatOff: Boolean,
    val isBioEnabled: Boolean,
    val oauth: Map<String, String>,
    val userInfo: UserInfoConfigData,
    val userJwt: UserJwtConfigData,
    val biometricsFactTtlHours: Int,
)
