/*
 * Serializable holder of two nullable preference flags; the constructor requires both, even when
 * null.
 */
package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable

@Serializable
data class AppPrefSubFacts(
    val firstRun: Boolean?,
    val optInOffers: Boolean?,
)
