package com.valsaro.datsdk

import com.valsaro.datsdk.model.DatResponse

import io.reactivex.ObservableEmitter

import kotlinx.coroutines.CoroutineScope

/**
 * Requests an enriched DAT from the agent and emits the result.
 *
 * @param emitter ObservableEmitter that will emit DatResponse object
 * @see DatResponse
 */
internal class DatSdkAgentImplGetEnrichedDatClosure1x1(
    private val impl: DatSdkAgentImpl,
    private val emitter: ObservableEmitter<DatResponse>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits one DatResponse without completing the emitter, and the agent's exception is carried
     * in the response instead of being signalled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        impl.newDatAgent.getEDat().run {
            DatResponse(this?.datToken, this?.asdkException)
        }.also {
            emitter.onNext(it)
        }
    }
}
