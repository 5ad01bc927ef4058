/*
 * Wraps a single name string, with no serialization or Parcelable support.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Properties(
    val name: String
)
