/*
 * Serializable error title, content and AEMErrorCTA list; no field has a default, so each key must
 * be present.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import com.valsaro.giffen.core.aem.model.AEMErrorCTA
import kotlinx.serialization.Serializable

@Serializable
data class CommonErrorAEMModel(
    val title: String,
    val content: String,
    val cta: List<AEMErrorCTA>
)
