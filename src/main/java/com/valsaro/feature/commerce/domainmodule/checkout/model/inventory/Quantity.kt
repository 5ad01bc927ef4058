/*
 * Serializable value of six integer inventory counts; only the two nullable ones may decode from
 * null.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class Quantity(
    val availableQuantity: Int,
    val inTransitQuantity: Int,
    val netAvailableLessThresholdQuantity: Int?,
    val netAvailableQuantity: Int,
    val reservedQuantity: Int,
    val thresholdQuantity: Int?,
)
