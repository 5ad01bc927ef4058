/*
 * Extends the public agent with library-group calls: an AKA fetch for network auth, the
 * flag-driven DAT choice, the IP-priority network DAT and the trans ID. It also adds an RxJava
 * bridge for callers that do not use coroutines.
 */
package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import com.valsaro.datsdk.dat.model.DatResponse

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface DatAgentInternal : DatAgent {

    /**
     *  Should only be used by network auth
     */
    suspend fun getAKADatForNetworkAuth(clientId: String, forceFetch: Boolean): DatResponse?

    suspend fun getDatWithPriorityFlags(): DatResponse

    @Deprecated(
        "use getDatWithPriorityFlags(), this method is only to make compatible with legacy code"
    )
    /**
     * Each subscription launches a new coroutine on IO, emits one legacy DatResponse and then
     * completes.
     */
    fun getDatWithPriorityFlagsObservable(): Observable<com.valsaro.datsdk.model.DatResponse> {
        return Observable.create<com.valsaro.datsdk.model.DatResponse> { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                // Destructures the first two components of the response into the legacy model's
                // token and error.
                val (token, error) = getDatWithPriorityFlags()
                emitter.onNext(com.valsaro.datsdk.model.DatResponse(token, error))
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

    suspend fun getNetworkDATWithIPPriority(): DatResponse?

    fun getDatTransId(): String
}
