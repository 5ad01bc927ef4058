package com.valsaro.commonssdk

import com.valsaro.commonssdk.Result.Success

/** `true` if [Result] is of type [Success] & holds non-null [Success.data]. */
val Result<*>.succeeded
    get() = this is Success<*> && data != null

/**
 * Null for every result that is not a Success, as well as for a Success whose data is null.
 */
val <T> Result<T>.data: T?
    get() = (this as? Success)?.data

/** Returns the data of a [Success] if it is not null, otherwise [fallback]. */
fun <T> Result<T>.successOr(fallback: T): T {
    // A Success holding null also yields fallback.
    return (this as? Success<T>)?.data ?: fallback
}
