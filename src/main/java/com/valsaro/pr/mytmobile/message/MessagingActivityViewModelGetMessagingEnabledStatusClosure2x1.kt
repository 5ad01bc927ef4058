package com.valsaro.pr.mytmobile.message

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the messaging enabled status.
 * @param options the debug options holding the status.
 */
class MessagingActivityViewModelGetMessagingEnabledStatusClosure2x1(
    private val options: MessagingActivityViewModel.DebugOptions
) : suspend (FlowCollector<Boolean>) -> Unit {
    /**
     * Emits exactly one value taken from the debug options, with no repository call.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(options.isMessagingEnabled)
    }
}
