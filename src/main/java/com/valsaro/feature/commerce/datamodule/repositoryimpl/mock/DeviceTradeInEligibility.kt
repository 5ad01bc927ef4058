/*
 * Subtype of DeviceTradeInEligibilityResult that carries subscriber devices. When built with no
 * argument, it holds an empty persistent list.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@StabilityInferred(parameters = 0)
data class DeviceTradeInEligibility(
    val deviceTradeInEligibility: ImmutableList<SubscriberDevice> = persistentListOf()
) : DeviceTradeInEligibilityResult()
