/*
 * Immutable snapshot of the edit trade-in screen, which the view model replaces with copies on
 * every change.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.EditTradeIn
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe a screen that has not loaded yet: Loading display, no trade-ins, no
 * selection (-1) and an empty SKU, which the view model's init replaces.
 */
data class TradeInUiState(
    val displayState: DisplayState = DisplayState.Loading,
    val tradeIns: ImmutableList<TradeInDevice> = persistentListOf(),
    val selectedIndex: Int = NONE_SELECTED_INDEX,
    val isLoading: Boolean = false,
    val showDeviceInfoUnavailableDialog: Boolean = false,
    val showRemoveTradeInDialog: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val editTradeInScreenContent: EditTradeIn? = null,
    val deviceSku: String = "",
    val planSoc: List<String> = emptyList()
)
