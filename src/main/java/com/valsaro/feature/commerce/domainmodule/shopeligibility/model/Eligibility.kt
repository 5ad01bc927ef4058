/*
 * Carries one eligibility result: an Address plus id, code, status, service level, metadata and an
 * integer expiration time.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Eligibility(
    val address: Address,
    val code: String,
    val eligibilityId: String,
    val expirationTime: Int,
    val meta: String,
    val serviceLevel: String,
    val status: String
)
