/*
 * Suspend-function object to launch as a coroutine block, which passes its captured bundle to the
 * handler's openFragmentUsingDeeplink.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.os.Bundle

import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback

import kotlinx.coroutines.CoroutineScope

internal class NativePageDeeplinkHandlerNavigateClosure1x1x3(
    private val handler: NativePageDeeplinkHandler,
    private val sourceActivity: Activity,
    private val bundle: Bundle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The hard cast throws a ClassCastException if the activity lacks
        // NavigateToFragmentCallback.
        handler.openFragmentUsingDeeplink(sourceActivity as NavigateToFragmentCallback, bundle)
    }
}
