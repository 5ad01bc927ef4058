/*
 * Holds the decoded identity configuration: three boolean switches, OAuth parameters, nested
 * user-info and JWT settings, and a biometrics TTL in hours.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys decode as null.
 */
@Serializable
data class TmoIdConfigDto(
    @SerialName("is_2fa_enabled")
    val is2faEnabled: Boolean? = null,
    @SerialName("is_aka_dat_off")
    val isAkaDatOff: Boolean? = null,
    @SerialName("is_bio_enabled")
    val isBioEnabled: Boolean? = null,
    val oauth: Map<String, String>? = null,
    @SerialName("user_info")
    val userInfo: UserInfoConfigDataDto? = null,
    @SerialName("user_jwt")
    val userJwt: UserJwtConfigDataDto? = null,
    @SerialName("biometrics_fact_ttl_hours")
    val biometricsFactTtlHours: Int? = null
)
