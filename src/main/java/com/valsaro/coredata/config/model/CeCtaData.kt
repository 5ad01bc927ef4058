/*
 * Holds an optional payload from key cta_payload plus a mutable url; absent fields decode as null.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CeCtaData (
    @SerialName("cta_payload")
    val ctaPayload: CeCtaPayloadData? = null,
    var url: String? = null,
)
