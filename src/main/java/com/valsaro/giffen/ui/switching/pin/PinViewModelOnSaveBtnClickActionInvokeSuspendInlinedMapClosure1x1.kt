package com.valsaro.giffen.ui.switching.pin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each cart id from the source flow to an addSecurityPin response flow. */
class PinViewModelOnSaveBtnClickActionInvokeSuspendInlinedMapClosure1x1(
    private val src: Flow<String?>,
    private val model: PinViewModel
) : Flow<Flow<Unit>> {

    /**
     * Cold: nothing runs until collected, and each collection collects the source again.
     */
    override suspend fun collect(collector: FlowCollector<Flow<Unit>>) {
        src.collect(PinSaveMapCollector(collector, model))
    }

}
