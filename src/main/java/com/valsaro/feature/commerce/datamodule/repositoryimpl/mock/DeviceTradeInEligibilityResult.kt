/*
 * Sealed base for eligibility results; its subclasses must share this package and module.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class DeviceTradeInEligibilityResult
