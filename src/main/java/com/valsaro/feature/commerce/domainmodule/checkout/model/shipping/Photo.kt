/*
 * Wraps one optional Image for serialization.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * Image must itself be serializable.
 */
@Serializable
@StabilityInferred(parameters = 0)
data class Photo(
    var image: Image?
)
