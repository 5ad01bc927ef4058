/*
 * Serializable SIM details in which every field is an optional string that defaults to null when
 * absent.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
class SimsDto(
    val defaultSim:String ? = null,
    val simSubType: String? = null,
    val simType: String? = null,
    val slotCount: String? = null
)
