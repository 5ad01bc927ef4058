/*
 * Copies the deposit and no-deposit pages from each emitted SwitchAEMContent into
 * CreditCheckStatusViewModel, then emits Unit downstream, so downstream collectors run only after
 * both fields are set.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.aem.model.SwitchAEMContent

import kotlinx.coroutines.flow.FlowCollector

class AemContentCollector(
    private val collector: FlowCollector<Unit>,
    private val model: CreditCheckStatusViewModel
) : FlowCollector<SwitchAEMContent> {
    override suspend fun emit(value: SwitchAEMContent) {
        model.apply {
            aemDepositContent = value.creditReviewInfoPage
            aemNoDepositAEMContent = value.creditReviewSuccessPage
            collector.emit(Unit)
        }
    }
}
