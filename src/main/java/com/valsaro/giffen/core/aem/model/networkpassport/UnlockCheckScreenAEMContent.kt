/*
 * Holds the strings and carrier contact links shown on one screen, as an immutable value that
 * kotlinx.serialization can decode.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing from the input.
 */
@Serializable
data class UnlockCheckScreenAEMContent(
    val title: String,
    val description: String,
    val contactCarrierTitle: String,
    val carrierContactLinks: List<CarrierContactLink>,
    val otherCarrierTitle: String,
    val otherCarrierContent: String,
    val ctaPhoneUnlockedText: String,
    val ctaPhoneLockedText: String,
)
