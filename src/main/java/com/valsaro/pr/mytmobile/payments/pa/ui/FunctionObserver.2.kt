package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; two observers are equal when they wrap the same function.
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) = function(value)

  override val functionDelegate: Function<*>
    get() = function

  /**
   * Equality rests only on the wrapped function, so a second observer built around the same
   * function compares equal.
   */
  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
      functionDelegate == other.functionDelegate

  /**
   * Hashes the same value equals compares, keeping equal observers in one hash bucket.
   */
  override fun hashCode(): Int = functionDelegate.hashCode()
}
