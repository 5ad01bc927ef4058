/*
 * Sets isContentLoading to false once the cart, profile and content flags it shares all read true.
 * It checks them again on each emission, so the emission after the last load finishes applies the
 * update.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadAgreementCompletionCollector(
    private val isCartLoaded: AtomicReference<Boolean?>,
    private val isProfileLoaded: AtomicReference<Boolean?>,
    private val isAEMContentLoaded: AtomicReference<Boolean?>,
    private val viewModel: PolicyTermsConditionViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        updateIfAllLoaded(value)
    }

    private fun updateIfAllLoaded(unit: Unit) {
        // A null or false flag blocks the update. Nothing here resets the flags, so later
        // emissions simply apply the same state again.
        if (isCartLoaded.get() == true && isProfileLoaded.get() == true && isAEMContentLoaded.get() == true) {
            viewModel.uiState.update { it.copy(isContentLoading = false) }
        }
    }
}
