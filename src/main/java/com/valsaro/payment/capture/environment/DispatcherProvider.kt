/*
 * Supplies the coroutine dispatchers as interface methods whose default bodies return the standard
 * kotlinx Dispatchers; an implementation can override any of them to hand out other dispatchers.
 */
package com.valsaro.payment.capture.environment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
  fun default(): CoroutineDispatcher {
    return Dispatchers.Default
  }

  fun main(): CoroutineDispatcher {
    return Dispatchers.Main
  }

  fun io(): CoroutineDispatcher {
    return Dispatchers.IO
  }

  fun unconfined(): CoroutineDispatcher {
    return Dispatchers.Unconfined
  }
}
