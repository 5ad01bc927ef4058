/*
 * Serializable title and FAQ web url pair; @Immutable lets Compose skip recomposition when values
 * are unchanged.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class DeviceConditionFAQContent(
    val title: String,
    val deviceConditionFAQWebUrl: String
)
