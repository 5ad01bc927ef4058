package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

/** Sim Types*/
@Serializable
class Sims (
    val defaultSim: String?,
    val simSubType: String?,
    val simType: String?,
    val slotCount: String?
)
