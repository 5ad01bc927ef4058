/*
 * Serializable holder of optional en and es URL sets, each null when absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class IdpConfigDto(
    val en: IDPConfigUrlsDto? = null,
    val es: IDPConfigUrlsDto? = null
)
