/*
 * Serializable holder of three required boolean flags; decoding fails if any is missing.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ContentSharing(
    val datTokenSharingEnabled: Boolean,
    val diagnosticFlagsSharingEnabled: Boolean,
    val enabled: Boolean
)
