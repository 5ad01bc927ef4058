/*
 * Holds the eleven text labels for a delivery options section as plain strings, decoded with
 * kotlinx.serialization and then mapped to the domain model by toModel.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

/**
 * Each property is a non-null String with no default, so a payload that lacks a key or holds null
 * for one fails to decode instead of producing blank labels.
 */
@Serializable
data class DeliveryOptionsSectionDto(
    val deliveryOptionsLabel: String,
    val shipToMeLabel: String,
    val storePickUpLabel: String,
    val estimatedDeliveryDateLabel: String,
    val storePickUpAvailabilityLabel: String,
    val storesListScreenTitleLabel: String,
    val updateButtonLabel: String,
    val searchBarHintLabel: String,
    val cancelButtonLabel: String,
    val deliveryMethodLabel: String,
    val availableAtLabel: String
)
