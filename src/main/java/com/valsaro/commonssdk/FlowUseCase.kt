package com.valsaro.commonssdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the flow from execute on coroutineDispatcher and folds any thrown exception into a Result,
 * so collectors get an error value instead of a failure.
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    /** Executes the use case asynchronously and returns a [Result].
     *
     * @return a [Result].
     *
     * @param parameters the input parameters to run the use case with. */
    abstract fun execute(parameters: P): Flow<Result<R>>

    /** Executes the use case on the dispatcher; a thrown exception is emitted as [Result.ExceptionError].
     *
     * @return a [Result].
     *
     * @param parameters the input parameters to run the use case with. */
    operator fun invoke(parameters: P): Flow<Result<R>> {
        // The cast only succeeds for Exception subclasses; a thrown Error fails the cast inside
        // catch. catch sits upstream of flowOn, so both run on the dispatcher.
        return execute(parameters).catch { e -> emit(Result.ExceptionError(e as Exception)) }
            .flowOn(coroutineDispatcher)
    }
}
