/*
 * Carries the text labels for a cart's delivery-option, store-pickup and store-list screens as one
 * serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

/**
 * Every field is a required non-null String with no default, so decoding fails when any key is
 * missing.
 */
@Serializable
data class DeliveryOptionsSection(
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
