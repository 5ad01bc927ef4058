/*
 * Clears the view model's loading state when the personal info update flow ends; the cause, null
 * or not, is ignored.
 */
package com.valsaro.giffen.ui.switching.account.contact

import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingPersonalInfoViewModelUpdatePersonalInfoClosure1x3(private val viewModel: SwitchingPersonalInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, cause: Throwable?) {
        viewModel.onLoading(false)
    }
}
