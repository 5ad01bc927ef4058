package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

/** Datastructure for a SKU*/
@Serializable
data class Sku(
        val id: String? = "",
        val skuCode: String?,
        val images: List<Images>?,
        val sims: List<Sims>? = null,
        val simType: List<String>?,
)
