/*
 * Serializable terms text plus link label and URL; no field has a default, so decoding needs all
 * three keys.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class CarrierContactLink(
    val termsText: String,
    val termsLinkText: String,
    val termsLinkURL: String
)
