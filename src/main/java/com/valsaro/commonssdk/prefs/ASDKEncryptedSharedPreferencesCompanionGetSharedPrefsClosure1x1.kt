/*
 * A suspend function object that takes a CoroutineScope, only waits 100 milliseconds, then returns
 * Unit.
 */
package com.valsaro.commonssdk.prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspends for 100 ms.
 */
internal class ASDKEncryptedSharedPreferencesCompanionGetSharedPrefsClosure1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
    }
}
