/*
 * UI state for the FAQ web screen. With its defaults it means "not loading, no content yet".
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen

import com.valsaro.feature.commerce.domainmodule.aem.model.DeviceConditionFAQContent

data class DeviceConditionFAQWebUiState(
    val isLoading: Boolean = false,
    val deviceConditionFAQContent: DeviceConditionFAQContent? = null
)
