package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the MSDK enabled state to [collector] and posts an error dialog when it is disabled.
 * @param collector The downstream [FlowCollector].
 * @param viewModel The [MessagingActivityViewModel].
 */
class MsdkStateCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: MessagingActivityViewModel
) : FlowCollector<Boolean> {
    /**
     * The value is forwarded before the error dialog is posted, so downstream sees false even when
     * the dialog follows.
     */
    override suspend fun emit(value: Boolean) {
        collector.emit(value)
        if (!value) {
            msgLogV("MSDK is disabled.")
            viewModel.postEvent(Event.ErrorDialog())
        }
    }
}
