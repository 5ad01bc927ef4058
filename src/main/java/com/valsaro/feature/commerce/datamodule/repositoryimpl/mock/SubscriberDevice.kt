/*
 * Pairs a Device with a Subscriber, both default-constructed, as a DeviceTradeInEligibilityResult.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

data class SubscriberDevice(
    val device: Device = Device(),
    val subscriber: Subscriber = Subscriber()
) : DeviceTradeInEligibilityResult()
