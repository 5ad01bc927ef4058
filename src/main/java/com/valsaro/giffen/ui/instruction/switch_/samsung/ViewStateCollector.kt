/*
 * Acts as a flow collector that, for each emitted switch content, copies the view model's current
 * state with the Samsung page, the help page and freshly built pager steps, then writes it back in
 * one assignment.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val viewModel: SamsungSwitchViewModel) : FlowCollector<SwitchAEMContent> {
    override suspend fun emit(value: SwitchAEMContent) {
        updateViewState(value)
    }

    private fun updateViewState(switchContent: SwitchAEMContent) {
        var newViewState = viewModel.samsungSwitchViewState

        // copy keeps onLoading unchanged.
        newViewState = newViewState.copy(
            samsungSwitchAEM = switchContent.ESIMSamsungSwitchInstructionsPage,
            eSIMHelpAEM = switchContent.ESIMHelpPage,
            samsungStepPagerItemStateList = viewModel.createPagerItemStates(switchContent.ESIMSamsungSwitchInstructionsPage)
        )

        viewModel.samsungSwitchViewState = newViewState
    }
}
