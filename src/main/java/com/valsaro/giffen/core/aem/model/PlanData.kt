/*
 * Serializes optional broadband facts, while the @Transient showContent flag is never encoded and
 * takes its default, false, on decoding.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PlanData(
    val broadbandFactsModelList: BroadbandFactsModelList? = null,
    @Transient
    var showContent: Boolean = false
)
