/*
 * Groups the auth and unauth URL sets; either may be absent, staying null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServicesConfigDto(
    val auth: ApiUrlsDto? = null,
    val unauth: ApiUrlsDto? = null
)
