/*
 * Serializable value of three optional flags; two use snake_case keys, and any key missing from
 * the input decodes to null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentSharingDto(
    @SerialName("dat_token_sharing_enabled") val datTokenSharingEnabled: Boolean? = null,
    @SerialName("diagnostic_flags_sharing_enabled") val diagnosticFlagsSharingEnabled: Boolean? = null,
    val enabled: Boolean? = null,
)
