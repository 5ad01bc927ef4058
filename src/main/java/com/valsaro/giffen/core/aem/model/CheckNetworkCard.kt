/*
 * Holds five required, non-null text strings for a check-network card.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses each property name as its field key.
 */
@Serializable
data class CheckNetworkCard(
    val checkNetworkTitle: String,
    val checkNetworkDescText1: String,
    val checkNetworkDescText2: String,
    val networkExperienceText: String,
    val timeConnectedText: String
)
