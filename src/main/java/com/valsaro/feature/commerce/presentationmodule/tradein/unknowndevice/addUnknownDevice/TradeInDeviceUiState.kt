/*
 * Immutable screen state for adding a trade-in device: a loading flag, an optional error, option
 * lists for five dropdowns, the current picks and detail screen content.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.TradeInDeviceDetailScreen

/**
 * All fields default to null or false, so a fresh instance has no options and no picks; since
 * every field is val, updates go through copy.
 */
data class TradeInDeviceUiState(
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val listOfBrand: List<String>? = null,
    val listOfModel: List<Pair<String, String>>? = null,
    val listOfStorage: List<String>? = null,
    val listOfColor: List<String>? = null,
    val listOfCarrier: List<String>? = null,
    val selectedMake: String? = null,
    val selectedModel: Pair<String,String>? = null,
    val selectedMemory: String? = null,
    val selectedColor: String? = null,
    val selectedCarrier: String? = null,
    val addUnknownDeviceDetailContent: TradeInDeviceDetailScreen? = null,
)
