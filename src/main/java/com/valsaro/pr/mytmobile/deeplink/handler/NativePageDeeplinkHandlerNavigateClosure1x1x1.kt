/*
 * Suspend-function object to launch as a coroutine block, which passes its captured fragment and
 * CTA to the handler's openFragment.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import androidx.fragment.app.Fragment

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.mytmobile.home.OnNavigateCallback

import kotlinx.coroutines.CoroutineScope

internal class NativePageDeeplinkHandlerNavigateClosure1x1x1(
    private val handler: NativePageDeeplinkHandler,
    private val sourceActivity: Activity,
    private val fragment: Fragment,
    private val cta: CeCta,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The hard cast throws a ClassCastException if the activity does not implement
        // OnNavigateCallback.
        handler.openFragment(sourceActivity as OnNavigateCallback, fragment, cta)
    }
}
