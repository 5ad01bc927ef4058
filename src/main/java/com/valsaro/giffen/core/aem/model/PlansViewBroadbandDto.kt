/*
 * Serializable wrapper around one optional PlanData, which decodes to null when its key is absent.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class PlansViewBroadbandDto(
    val data: PlanData? = null
)
