package com.valsaro.datsdk.kiss.bus

import com.valsaro.commonssdk.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// Emits results to collectors of a read-only shared flow; emissions run on a dedicated single-thread scope.
class ASDKSharedFlow<T> {
    /**
     * No replay and no buffer, so emit suspends until every current collector takes the value, and
     * a result broadcast before anyone collects is dropped.
     */
    internal val mutableFlow = MutableSharedFlow<Result<T>>()
    val sharedFlow = mutableFlow.asSharedFlow()
    internal val scope = CoroutineScope(newSingleThreadContext("NetworkAuthFlow"))

    //using this explicit not to expose mutableFlow to library users.

    fun broadcast(obj: Result<out T>) {
        // Each call starts its own coroutine on the single thread, so broadcast never blocks the
        // caller even while emit is suspended.
        scope.launch {
            mutableFlow.emit(obj)
        }
    }

}
