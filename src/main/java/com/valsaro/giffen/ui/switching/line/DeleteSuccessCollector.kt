/*
 * For each Unit the delete-line flow emits, it stops loading, sends analytics, logs success and
 * then returns to the hub through goToHubAction, in that order.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class DeleteSuccessCollector(private val viewModel: DeleteLineScreenViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        handleDeleteSuccess(value)
    }

    private suspend fun handleDeleteSuccess(value: Unit) {
        viewModel.onLoading(false)
        viewModel.sendAnalyticsInfo()
        TmoLog.i("Giffen onDeleteLine success: $value")
        viewModel.goToHubAction.invoke()
    }
}
