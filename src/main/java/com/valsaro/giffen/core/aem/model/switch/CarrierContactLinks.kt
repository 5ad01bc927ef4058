/*
 * Holds a terms text with its link label and URL; all three fields are mutable and must be present
 * when decoded.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class CarrierContactLinks(
    var termsText: String,
    var termsLinkText: String,
    var termsLinkURL: String
)
