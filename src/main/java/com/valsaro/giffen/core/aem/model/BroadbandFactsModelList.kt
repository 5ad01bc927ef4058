/*
 * Serializable wrapper for an optional list of Item, defaulting to null.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class BroadbandFactsModelList(
    val items: List<Item>? = null
)
