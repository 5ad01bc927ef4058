/*
 * Serializable app preference facts: both flags default to null when missing, while counter has no
 * default and is required.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class AppPrefSubFacts(
    val firstRun: Boolean? = null,
    val optInOffers: Boolean? = null,
    val counter: Int
)
