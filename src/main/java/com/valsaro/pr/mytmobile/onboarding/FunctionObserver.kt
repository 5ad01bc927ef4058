/*
 * Adapts a plain function to a LiveData Observer by forwarding each onChanged value to it.
 * Equality and hash follow the wrapped function, so two wrappers of the same function compare
 * equal.
 */
package com.valsaro.pr.mytmobile.onboarding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Equality holds against any Observer that is also a FunctionAdapter with an equal
        // delegate, not only against another FunctionObserver.
        if(other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
       return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
