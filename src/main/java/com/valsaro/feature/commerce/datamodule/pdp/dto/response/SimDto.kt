/*
 * Serializable SIM details decoded from a response; every field is nullable and defaults to null
 * when its key is absent.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class SimDto(
    val defaultSim: Boolean? = null,
    val simType: String? = null,
    val slotCount: Long? = null,
    val simSubType: String? = null
)
