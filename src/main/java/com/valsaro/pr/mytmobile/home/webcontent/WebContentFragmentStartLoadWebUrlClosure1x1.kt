/*
 * Suspending block that has the fragment's tmoPririmex evaluate against its current context;
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import kotlinx.coroutines.CoroutineScope

class WebContentFragmentStartLoadWebUrlClosure1x1(
    private val fragment: WebContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tmoPririmex = fragment.tmoPririmex
        val currentContext = fragment.requireContext()
        tmoPririmex.evaluate(currentContext, "")
    }
}
