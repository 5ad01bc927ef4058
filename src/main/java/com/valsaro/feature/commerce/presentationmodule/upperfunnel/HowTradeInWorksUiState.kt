/*
 * Holds one immutable snapshot of the screen, with its loading flag, current error, fetched
 * content and choosable text options. The view model replaces it through copy calls, and content
 * and options stay null until a load succeeds.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions

data class HowTradeInWorksUiState (
    val displayState: DisplayState = DisplayState.Loading,
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val howTradeInWorksScreenContent: HowTradeInWorks? = null,
    val textOptions: TextOptions? = null,
)
