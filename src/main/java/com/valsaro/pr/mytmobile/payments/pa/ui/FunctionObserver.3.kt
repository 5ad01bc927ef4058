package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to a lambda; equality and hash follow that lambda, so wrapping
 * the same lambda twice yields equal observers.
 */
class FunctionObserver<in T>(val function: (T) ->  Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal to any FunctionAdapter observer whose delegate equals this one, which lets
        // removeObserver find a separately created wrapper.
        return (other != null && other is Observer<*> && other is FunctionAdapter
                && this.getFunctionDelegate() == other.getFunctionDelegate())

    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Runs the lambda synchronously with each emitted value.
     */
    override fun onChanged(value: T) {
        function(value)
    }
}
