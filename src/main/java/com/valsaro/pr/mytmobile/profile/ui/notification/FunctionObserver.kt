package com.valsaro.pr.mytmobile.profile.ui.notification

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A wrapper for a [androidx.lifecycle.Observer] functional lambda so that
 * [Observer.onChanged] gets dispatched up to the lambda.
 */
class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Exposing the wrapped lambda lets equality compare observers by the function they delegate
     * to.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the same delegate that equals compares, keeping equal observers in the same hash
     * bucket.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = this.function(value)
}
