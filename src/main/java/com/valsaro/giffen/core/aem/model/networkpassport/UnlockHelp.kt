/*
 * Carries deserialized text: titles, one paragraph body and carrier contact links.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field is absent, since none has a default.
 */
@Serializable
data class UnlockHelp(
    val title: String,
    val subTitle: String,
    val p1Title: String,
    val carrierContactLinks: List<CarrierContactLink>,
    val p2Title: String,
    val p2Content: String
)
