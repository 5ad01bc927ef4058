/*
 * Holds an immutable snapshot of the how-trade-in-works screen, with its display state, loading
 * flag, optional error, fetched content and text options.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

/**
 * Defaults give the initial state: Loading display, isLoading false, and no error, content or
 * options. Changes produce new instances through copy.
 */
data class HowTradeInWorksUiState(
    val displayState: DisplayState = DisplayState.Loading,
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val howTradeInWorksScreenContent: HowTradeInWorks? = null,
    val textOptions: TextOptions? = null,
)
