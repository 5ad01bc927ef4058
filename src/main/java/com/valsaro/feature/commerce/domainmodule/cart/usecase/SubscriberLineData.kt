/*
 * Pairs a subscriber with an ineligibility error code string as one value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber

data class SubscriberLineData(
    val subscriber: Subscriber,
    val ineligibilityErrorCode: String
)
