package com.valsaro.commonssdk

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the SDK's background work runs on (REM uploads, the action use cases).
 */
@Keep
object DispatcherProvider {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
