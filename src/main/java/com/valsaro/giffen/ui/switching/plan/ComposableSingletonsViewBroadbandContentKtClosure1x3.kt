/*
 * Prints each received click offset to standard output and does nothing else.
 */
package com.valsaro.giffen.ui.switching.plan

object ComposableSingletonsViewBroadbandContentKtClosure1x3: (Int) -> Unit {
    override fun invoke(p1: Int) = println("Clicked offset $p1")
}
