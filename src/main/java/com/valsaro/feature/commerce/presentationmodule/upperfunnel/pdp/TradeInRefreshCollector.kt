/*
 * Collects a Boolean stream, logs each value and reloads the verified trade-in device only when
 * the value is true.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.logger.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes trade-in info when needsTradeInRefresh is true.
 */
internal class TradeInRefreshCollector(
    private val viewModel: ProductDetailsViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(needsTradeInRefresh: Boolean) {
        refreshTradeInIfNeeded(needsTradeInRefresh)
    }

    private suspend fun refreshTradeInIfNeeded(needsTradeInRefresh: Boolean) {
        TmoLog.d("pdp", "We need to refresh TradeIn? $needsTradeInRefresh")
        // A false value is only logged; nothing is reloaded.
        if (needsTradeInRefresh) {
            viewModel.loadVerifiedTradeInDevice()
        }
    }
}
