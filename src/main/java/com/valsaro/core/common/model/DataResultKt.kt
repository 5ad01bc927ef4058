/*
 * Extensions that change only the success value of a DataResult, or of each result in a Flow,
 * passing errors through unchanged; the unchecked casts rely on errors having Nothing as their
 * data type. Two helpers run side effects and return the same result for chaining.
 */
@file:JvmName("DataResultKt")

package com.valsaro.core.common.model

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.ApplicationGlobalError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
inline fun <T, R, E : ApiError> DataResult<T, E>.transform(
    transformer: (T) -> R
): DataResult<R, E> {
    // Errors are reused as they are, not rebuilt for the new type.
    var result: DataResult<*, E> = this
    if (this is DataResult.Success) {
        result = DataResult.Success(transformer(data)) as DataResult<R, E>
    }
    return result as DataResult<R, E>
}

@Suppress("UNCHECKED_CAST")
inline fun <T, R, E : ApiError> Flow<DataResult<T, E>>.transform(
    crossinline transformer: suspend (T) -> DataResult<R, E>
): Flow<DataResult<R, E>> {
    // The transformer returns a full DataResult, so a success can turn into an error here.
    return map { result ->
        if (result is DataResult.Success) {
            transformer(result.data)
        } else {
            result
        } as DataResult<R, E>
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, R : Any, E : ApiError> Flow<DataResult<T, E>>.dataResultFlatMapConcat(
    crossinline transformer: suspend (T) -> Flow<DataResult<R, E>>
): Flow<DataResult<R, E>> {
    // Each success expands into the flow the transformer returns, collected fully before the next
    // upstream item; an error becomes a one-item flow.
    return flatMapConcat { result ->
        if (result is DataResult.Success) {
            transformer(result.data)
        } else {
            flowOf(result)
        } as Flow<DataResult<R, E>>
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, R : Any, E : ApiError> Flow<DataResult<T, E>>.dataResultMap(
    crossinline transformer: (T) -> R
): Flow<DataResult<R, E>> {
    return map { result ->
        if (result is DataResult.Success) {
            DataResult.Success(transformer(result.data))
        } else {
            result
        } as DataResult<R, E>
    }
}

suspend inline fun <R, E : ApiError> DataResult<R, E>.onError(
    handler: GlobalErrorHandler,
    noinline action: () -> Unit,
    crossinline block: (ApplicationGlobalError) -> Unit
): DataResult<R, E> = apply {
    // Success passes through without calling the handler; either way the original result is
    // returned.
    if (this is DataResult.Error) {
        handler.onError(this, action) { block.invoke(it) }
    }
}

inline fun <R, E : ApiError> DataResult<R, E>.onSuccess(action: (R) -> Unit): DataResult<R, E> = apply {
    if (this is DataResult.Success) {
        action(data)
    }
}
