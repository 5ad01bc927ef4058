/*
 * Switches off the view model's loading state on every call, whether or not a throwable is passed.
 */
package com.valsaro.giffen.ui.instruction.switch_

import kotlinx.coroutines.flow.FlowCollector

class CheckESIMDownloadStatusLoadingStopper(private val viewModel: ESimDownloadViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        e: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
