/*
 * Opens the eSIM instruction screen for each Unit emitted, that is, once per response that passed
 * the checks.
 */
package com.valsaro.giffen.ui.networkpassredesign

import kotlinx.coroutines.flow.FlowCollector

class NavigateToEsimInstructionCollector(
    private val viewModel: EligibleCheckViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.navigateToEsimInstruction()
    }
}
