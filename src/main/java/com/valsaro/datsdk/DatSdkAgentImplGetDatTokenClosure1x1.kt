package com.valsaro.datsdk

import com.valsaro.datsdk.model.DatResponse

import io.reactivex.ObservableEmitter

import kotlinx.coroutines.CoroutineScope

/**
 * Requests a Digital Access Token (DAT) from the agent with the boolean argument set to true
 * and emits the result.
 *
 * @param emitter ObservableEmitter that will emit DatResponse object
 * @see DatResponse
 */
internal class DatSdkAgentImplGetDatTokenClosure1x1(
    private val impl: DatSdkAgentImpl,
    private val emitter: ObservableEmitter<DatResponse>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits exactly one DatResponse and never calls onComplete or onError, so any failure travels
     * inside the response rather than terminating the stream.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes true here, while the plain DAT closure passes false.
        impl.newDatAgent.getDat(true).run {
            DatResponse(this?.datToken, this?.asdkException)
        }.also {
            emitter.onNext(it)
        }
    }
}
