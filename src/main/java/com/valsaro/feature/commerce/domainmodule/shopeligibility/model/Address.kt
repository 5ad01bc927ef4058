/*
 * Holds a street address as four required strings, nested inside Eligibility.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Address(
    val city: String,
    val state: String,
    val street1: String,
    val zipCode: String
)
