/*
 * Adapts a lambda into a lifecycle Observer that forwards each changed value to it; equality and
 * hash code follow the wrapped lambda rather than the wrapper itself.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] implementation that executes a function when the value is changed
 */
class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that also exposes an equal function delegate matches, not only another
     * FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(data: T) {
        function.invoke(data)
    }
}
