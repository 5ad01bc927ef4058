/*
 * Holds a subscriber phone number, defaulting to empty, as a DeviceTradeInEligibilityResult.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

data class Subscriber(
    val phoneNumber: String = ""
) : DeviceTradeInEligibilityResult()
