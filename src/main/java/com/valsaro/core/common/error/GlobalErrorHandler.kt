/*
 * Turns DataResult errors into ApplicationGlobalError values through the use case, by two paths.
 * handleError feeds a channel that applicationGlobalError exposes as a flow. onError logs the
 * error, runs the use case directly with the caller's userAction and passes each result to block.
 */
package com.valsaro.core.common.error

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.error.usecase.GetApplicationGlobalErrorUseCase
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GlobalErrorHandler(
    private val getApplicationGlobalErrorUseCase: GetApplicationGlobalErrorUseCase,
) {
    /**
     * Default rendezvous channel, so the trySend in handleError delivers only while a collector of
     * applicationGlobalError is waiting.
     */
    private val errorChannel = Channel<DataResult.Error<*>>()

    // Errors reported through handleError carry no user action.
    private val errorFlow = errorChannel.receiveAsFlow().flatMapLatest {
        // flatMapLatest cancels the previous error's use-case flow as soon as a newer error
        // arrives.
        getApplicationGlobalErrorUseCase.invoke(it) { }
    }

    val applicationGlobalError: Flow<ApplicationGlobalError>
        get() = errorFlow

    fun handleError(error: DataResult.Error<*>) {
        errorChannel.trySend(error)
    }

    suspend fun onError(
        error: DataResult.Error<*>,
        userAction: () -> Unit,
        block: (ApplicationGlobalError) -> Unit,
    ) {
        TmoLog.e("GlobalError", "We got error: $error")
        getApplicationGlobalErrorUseCase.invoke(error, userAction).collect {
            block(it)
        }
    }
}
