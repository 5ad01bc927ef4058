package com.valsaro.pr.mytmobile.search.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so removing an observer built from the same
        // lambda matches the registered one.
        return (other is Observer<*>) && (other is FunctionAdapter) && (this.functionDelegate == other.functionDelegate)
    }

    /**
     * Hash follows the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
