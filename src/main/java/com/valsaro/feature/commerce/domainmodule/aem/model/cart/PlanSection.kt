/*
 * Cart plan labels decoded via kotlinx.serialization; all four are non-null with no defaults, so a
 * missing key fails decoding.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class PlanSection(
    val strikeThroughLabel: String,
    val perMonthLabel: String,
    val depositDueTodayLabel: String,
    val taxLabel: String

)
