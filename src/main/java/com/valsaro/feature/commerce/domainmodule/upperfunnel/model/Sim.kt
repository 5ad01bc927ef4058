/*
 * Serializable SIM description whose four fields all accept null values.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class Sim(
    val defaultSim: Boolean?,
    val simType: String?,
    val slotCount: Long?,
    val simSubType: String?
)
