/*
 * Collects each update result and moves the view model on, passing the flag set at construction.
 */
package com.valsaro.giffen.ui.switching.account.contact

import kotlinx.coroutines.flow.FlowCollector

class UpdateResultCollector(private val viewModel: SwitchingPersonalInfoViewModel,
                            private val flag: Boolean
):
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        reportUpdateResult(value)
    }

    /**
     * The emitted value is never read, so navigation happens for false as well as true.
     */
    suspend fun reportUpdateResult(it: Boolean) {
        viewModel.navigateNext(flag, true)
    }
}
