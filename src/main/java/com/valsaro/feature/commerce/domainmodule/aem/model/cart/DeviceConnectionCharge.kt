/*
 * Carries three serializable text labels; @Immutable lets Compose treat instances as stable and
 * skip recomposition when they are unchanged.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class DeviceConnectionCharge(
    val pageTitleLabel: String,
    val questionLabel: String,
    val answerLabel: String,
)
