/*
 * Supplies one shared, stateless no-argument callback whose invocation does nothing.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

internal object ComposableSingletonsSwitchCardViewKtClosure1x1x4 : Function0<Unit> {
    override operator fun invoke() {
    }
}
