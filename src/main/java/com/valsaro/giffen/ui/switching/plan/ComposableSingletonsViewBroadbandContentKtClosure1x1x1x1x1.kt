/*
 * Click handler that prints a message, then flips the shared visibility state it was given, so
 * true becomes false and false becomes true.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.runtime.MutableState

class ComposableSingletonsViewBroadbandContentKtClosure1x1x1x1x1(
    private val visibleDelegate: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        println("Button Clicked!")
        visibleDelegate.value = visibleDelegate.value.not()
    }
}
